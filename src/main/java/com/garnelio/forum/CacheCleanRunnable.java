/*
 * Shrinks two folders on external storage. Files in the index folder are deleted one at a time
 * until its counted size is at most 10 MB, and then the forum folder is emptied recursively. Sizes
 * come from ImageFileUtils.getFolderSize once and are then reduced locally instead of being
 * measured again.
 */
package com.garnelio.forum;

import android.os.Environment;

import com.garnelio.tools.image.ImageFileUtils;
import com.garnelio.tools.util.Logger;

import java.io.File;
import java.util.Date;

class CacheCleanRunnable implements Runnable {
    final ForumMainActivity activity;

    CacheCleanRunnable(ForumMainActivity forumMainActivity) {
        this.activity = forumMainActivity;
    }

    @Override
    public void run() {
        File file = new File(Environment.getExternalStorageDirectory() + "/.garnelio/index/");
        double indexSize = ImageFileUtils.getFolderSize(file);
        Date currentDate = new Date();
        // Trim the index cache to 10 MB, deleting files not modified at this exact moment
        while (indexSize > 1.048576E7d) {
            for (File f : file.listFiles()) {
                long time = f.lastModified();
                // Date.compareTo compares millisecond values. A file is kept only if its
                // lastModified equals the captured moment exactly.
                if (currentDate.compareTo(new Date(time)) != 0) {
                    indexSize -= (double) f.length();
                    f.delete();
                    Logger.info(f.getName() + "");
                    break;
                }
                Logger.info(f.getName() + "--------" + new Date(time));
            }
        }
        File f2 = new File(Environment.getExternalStorageDirectory() + "/.garnelio/forum/");
        double forumSize = ImageFileUtils.getFolderSize(f2);
        // Deletes everything in the forum folder, subfolders with their contents, and repeats
        // until the counted size reaches 0.
        while (forumSize > 0) {
            for (File file1 : f2.listFiles()) {
                // The size is subtracted before deletion because measuring afterwards would count
                // nothing for the removed entry.
                forumSize -= ImageFileUtils.getFolderSize(file1);
                deleteAll(file1);
            }
        }
    }

    /**
     * Goes depth-first, deleting children before their parent, since File.delete fails on a
     * non-empty directory; listFiles returns null for a plain file, which ends the recursion.
     */
    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
