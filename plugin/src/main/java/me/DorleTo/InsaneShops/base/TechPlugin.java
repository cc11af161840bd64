/*
 * Loads a plugin in three stages inside the constructor: global setup, then the platform hook,
 * then the plugin's own onEnable, and logs how long loading took. Global setup moves files from a
 * System subfolder up into the plugin folder, creates the SystemStorage, reads and tests saved
 * MySQL settings, and creates the chat prefix setting. These steps set the shared fields that the
 * getters and addDisableHook depend on. disable() runs the stages in reverse order and finishes
 * with the registered disable hooks.
 */
package me.DorleTo.InsaneShops.base;

import com.google.common.base.Preconditions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.DorleTo.InsaneShops.base.mysql.MySQLConnectionManager;
import me.DorleTo.InsaneShops.base.mysql.MySQLSettings;
import me.DorleTo.InsaneShops.base.mysql.TestedMySQLSettings;
import me.DorleTo.InsaneShops.base.scheduler.Scheduler;
import me.DorleTo.InsaneShops.base.systemStorage.Mode;
import me.DorleTo.InsaneShops.base.systemStorage.MySQLSettingsAdapter;
import me.DorleTo.InsaneShops.base.systemStorage.SystemField;
import me.DorleTo.InsaneShops.base.systemStorage.SystemStorage;
import me.DorleTo.InsaneShops.tpl.Tools;

import org.apache.commons.io.FileUtils;

/**
 * BOOTSTRAP is whatever platform object the subclass passes in; it is only stored and handed back
 * by getBootstrap.
 */
public abstract class TechPlugin<BOOTSTRAP> {

    private BOOTSTRAP bootstrap;
    private SystemStorage systemStorage;
    private MySQLConnectionManager mySQLConnectionManager;
    private List<Runnable> disableHooks;
    private SystemField prefixField;

    /**
     * Enable runs entirely inside this constructor, so overrides it calls (getName,
     * getPluginFolder, sendConsole and the enable hooks) run before any subclass constructor body
     * or field initializer.
     */
    public TechPlugin(BOOTSTRAP bootstrap) {
        this.bootstrap = bootstrap;

        long start = System.currentTimeMillis();

        log("Loading Plugin...");

        // If the MySQL test fails and invalid settings are not allowed, loading stops here:
        // disableHooks and prefixField stay null, and neither onPlatformEnable nor onEnable runs.
        if (!onGlobalEnable()) {
            return;
        }

        onPlatformEnable();

        onEnable();

        long time = System.currentTimeMillis()-start;
        log("Successfully loaded in " + time + " ms");
    }

    /**
     * Teardown reverses the enable order, so hooks registered through addDisableHook run last.
     */
    public void disable(){
        onDisable();
        onPlatformDisable();
        onGlobalDisable();
    }

    private boolean onGlobalEnable(){
        relocateFilesFromSysDir();

        systemStorage = new SystemStorage(this);

        MySQLSettings mySQLSettings = MySQLSettingsAdapter.read(this);
        // When no settings are saved, no connection manager is created and
        // getMySQLConnectionManager returns null.
        if(mySQLSettings != null){
            TestedMySQLSettings testedMySQLSettings = mySQLSettings.testConnection();
            if(testedMySQLSettings.isValid()){
                mySQLConnectionManager = new MySQLConnectionManager(testedMySQLSettings);
            }else{
                // If isAllowingInvalidMySQL is overridden to return true, a failed test is ignored
                // and loading continues without a connection manager.
                if(!isAllowingInvalidMySQL()){
                    log("§cPlugin will stop loading because the MySQL is not available:");
                    log("§c" + testedMySQLSettings.getError());
                    return false;
                }
            }
        }

        disableHooks = new ArrayList<>();

        prefixField = systemStorage.newField(
                "Prefix",
                "§9" + String.join(" ", Tools.splitCamelCase(getName()))+">",
                Mode.GLOBAL_PREFERRED);

        // Trims whatever value the field now holds and writes it back, so a stored prefix with
        // surrounding spaces is normalized; getPrefix then adds exactly one trailing space.
        prefixField.set(prefixField.get().toString().trim());

        return true;
    }

    private void relocateFilesFromSysDir() {
        File systemFolder = new File(getPluginFolder().getAbsolutePath() + "/System");

        if(systemFolder.exists()){
            // The folder is deleted only when every file in it was copied.
            boolean[] copied = {true};
            // A one-element array is used because a lambda cannot assign a captured local; a
            // failed copy is printed and the remaining files are still tried.
            Arrays.stream(systemFolder.listFiles()).forEach(file -> {
                try {
                    FileUtils.copyFileToDirectory(file, getPluginFolder());
                } catch (IOException e) {
                    copied[0] = false;
                    e.printStackTrace();
                }
            });

            try {
                if(copied[0])
                    FileUtils.deleteDirectory(systemFolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void onGlobalDisable(){
        // Hooks run in the order they were added.
        disableHooks.forEach(Runnable::run);
    }

    protected abstract void onEnable();
    protected abstract void onDisable();
    protected abstract void onPlatformEnable();
    protected abstract void onPlatformDisable();

    public BOOTSTRAP getBootstrap() {
        return bootstrap;
    }

    public abstract String getName();
    public abstract String getVersion();
    public abstract File getPluginFolder();
    public abstract File getServerFolder();
    public abstract Scheduler getScheduler();
    protected abstract void sendConsole(String string);

    public SystemStorage getSystemStorage() {
        return systemStorage;
    }

    public String getPrefix() {
        return Tools.c(prefixField.get().toString().trim())+" ";
    }

    public SystemField getPrefixSetting() {
        return prefixField;
    }

    public void log(String string){
        sendConsole("§b[§7" + getName() + "§b] §r" + string);
    }

    public MySQLConnectionManager getMySQLConnectionManager() {
        return mySQLConnectionManager;
    }

    public void addDisableHook(Runnable runnable){
        disableHooks.add(runnable);
    }

    public boolean isAllowingInvalidMySQL(){
        return false;
    }

    /**
     * Rejects settings whose test failed with IllegalArgumentException, saves them, and closes any
     * existing manager before replacing it.
     */
    public void setMySQLSettings(TestedMySQLSettings mySQLSettings){
        Preconditions.checkArgument(mySQLSettings.isValid(), "Cannot set invalid MySQL Credentials");

        MySQLSettingsAdapter.write(this, mySQLSettings);
        if(mySQLConnectionManager != null){
            mySQLConnectionManager.close();
        }
        this.mySQLConnectionManager = new MySQLConnectionManager(mySQLSettings);
    }
}
