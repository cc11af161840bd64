package me.DorleTo.InsaneShops.base.loader;

import me.DorleTo.InsaneShops.tpl.utils.ClasspathUtil;

public class LoaderUtil {

    /**
     * Returns the first class under me.DorleTo that extends superClass, excluding superClass
     * itself, or null if none is found.
     */
    public static Class getTechPluginClass(Class superClass, ClassLoader loader){
        for(String resourceName : ClasspathUtil.getResourceFileNames()){
            if(resourceName.contains(".class")){
                // For example, "me/DorleTo/X.class" becomes "me.DorleTo.X".
                String className = resourceName.replace("/", ".").replace(".class", "");

                if(className.startsWith("me.DorleTo")){
                    try{
                        Class loadedClass = loader.loadClass(className);

                        if( superClass.isAssignableFrom(loadedClass) && !loadedClass.getName().equals(superClass.getName())){
                            return loadedClass;
                        }

                    } catch (NoClassDefFoundError ignored){
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return null;
    }

}
