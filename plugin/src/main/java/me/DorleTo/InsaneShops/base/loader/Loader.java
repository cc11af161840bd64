package me.DorleTo.InsaneShops.base.loader;

import me.DorleTo.InsaneShops.base.TechPlugin;

/**
 * Builds the plugin's TechPlugin subclass through its constructor that takes the bootstrap, and
 * disables it again on unload.
 */
public class Loader {

    private TechPlugin<?> plugin;

    public Loader(Object bootstrap, Class<?> superClass, ClassLoader loader) {
        Class<?> techPluginClass = LoaderUtil.getTechPluginClass(superClass, loader);

        if(techPluginClass == null){
            System.err.println("No class extending " + superClass.getName() + " was found");
            return;
        }

        try {
            this.plugin = (TechPlugin<?>) techPluginClass.getConstructors()[0].newInstance(bootstrap);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    public void unload() {
        if(plugin != null)
            plugin.disable();
    }

}
