/*
 * Keeps a string-to-string map of trash entries in one private file in the app's files folder.
 * saveTrashMap writes the whole map and loadTrashMap reads the whole map back. Both methods are
 * static synchronized on the class, so a save and a load in this process never interleave.
 */
package com.elnevex.droid.commander.filemanagement.filemanager.variants.trashmanager;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

//This class serializes (saves) and deserializes (gets) the trash entries in a hashmap.
public class TrashMapStore {

    public static synchronized void saveTrashMap(Context context, HashMap<String, String> trashOriginMap) {
        Log.d("%%%", "store trash map");
        for (Map.Entry<String, String> entry : trashOriginMap.entrySet()) {
            Log.d("%%%", "entry key = " + entry.getKey());
            Log.d("%%%", "entry value = " + entry.getValue());
            Log.d("%%%", "--");
        }
        // openFileOutput with MODE_PRIVATE replaces any earlier file, so each save keeps only the
        // map passed in.
        try (FileOutputStream fos = context.openFileOutput(".trashMap.tm", Context.MODE_PRIVATE)) {
            ObjectOutputStream out = new ObjectOutputStream(fos);
            out.writeObject(trashOriginMap);
            out.close();

        } catch(IOException e) {
            e.printStackTrace();

        }
    }

    /**
     * Reads from getFilesDir, the same folder openFileOutput writes to. A missing or unreadable
     * file leaves the new empty map in place, so callers get an empty map rather than null.
     */
    public static synchronized HashMap<String, String> loadTrashMap(Context context) {
        ObjectInputStream ois;
        HashMap<String, String> trashOriginMap = new HashMap<>();
        try (FileInputStream fis = new FileInputStream(context.getFilesDir() + File.separator + ".trashMap.tm")) {
            ois = new ObjectInputStream(fis);
            trashOriginMap = (HashMap<String, String>) ois.readObject();
            ois.close();

        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return trashOriginMap;
    }


}
