/*
 * Lists the entry names of whatever holds the loaded classes. When the code source location is a
 * folder, it walks it and records each regular file's path relative to that folder. Otherwise it
 * opens the location as a jar and records every entry's name. On an I/O or URI failure it prints
 * the stack trace and returns whatever names it had gathered, possibly none.
 */
package me.DorleTo.InsaneShops.tpl.utils;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public class ClasspathUtil {

    /**
     * Returns the entry names, e.g. "me/DorleTo/X.class", of the jar or class folder that holds
     * the plugin's classes.
     */
    public static List<String> getResourceFileNames() {
        List<String> names = new ArrayList<>();

        try {
            File source = new File(ClasspathUtil.class.getProtectionDomain().getCodeSource().getLocation().toURI());

            if(source.isDirectory()){
                Path root = source.toPath();
                try (Stream<Path> paths = Files.walk(root)) {
                    // Separators become '/' so folder names take the same form as jar entry names,
                    // such as "a/b/C.class".
                    paths.filter(Files::isRegularFile)
                            .forEach(path -> names.add(root.relativize(path).toString().replace(File.separatorChar, '/')));
                }
            }else{
                try (JarFile jar = new JarFile(source)) {
                    // Unlike the folder branch, this keeps directory entries too, if the jar has
                    // any.
                    jar.stream().forEach(entry -> names.add(entry.getName()));
                }
            }
        } catch (IOException | URISyntaxException e) {
            e.printStackTrace();
        }

        return names;
    }

}
