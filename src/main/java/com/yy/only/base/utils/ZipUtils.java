/*
 * Extracts zip archives into a directory and builds archives from a file or folder tree, using 128
 * KiB buffers. unzip returns false on any IOException, including entries that resolve outside the
 * target directory, and logs how long it took. zip writes with maximum compression and prefixes
 * entries with folder names as it recurses.
 */
package com.yy.only.base.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {

    /**
     * Reads entries in order. Each file entry replaces any existing file, gets its parent folders
     * created, and is copied in 128 KiB chunks; directory entries are created as folders. Every
     * entry name, directories included, is collected and handed to unzippedItems only after the
     * last entry, so a failure partway adds nothing.
     */
    private static void unzipStream(InputStream inputStream, String outputPath, List<String> unzippedItems)
            throws IOException {
        CheckedInputStream checksum = new CheckedInputStream(inputStream, new CRC32());
        BufferedInputStream buffer = new BufferedInputStream(checksum, 128 * 1024);
        ZipInputStream zis = new ZipInputStream(buffer);
        
        ZipEntry entry = zis.getNextEntry();
        int chunkSize = 128 * 1024;
        ArrayList<String> items = new ArrayList<>();
        while (entry != null) {
            String fileName = entry.getName();
            items.add(fileName);
            boolean isDirectory = entry.isDirectory();
            if (!isDirectory) {
                File file = resolveEntry(outputPath, fileName);
                if (file.exists()) {
                    file.delete();
                }
                File directory = new File(file.getParent());
                directory.mkdirs();
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                int count;
                byte data[] = new byte[chunkSize];
                while ((count = zis.read(data, 0, chunkSize)) != -1) {
                    fos.write(data, 0, count);
                }
                fos.close();
            } else {
                File file = resolveEntry(outputPath, fileName);
                file.mkdirs();
            }
            entry = zis.getNextEntry();
        }
        zis.close();
        if (unzippedItems != null) {
            unzippedItems.addAll(items);
        }
    }

    /**
     * Joins outputPath and the entry name by plain concatenation, so without a trailing separator
     * the name is appended to the last folder name. The base folder is the parent of outputPath +
     * "x", which is outputPath itself when it ends with a separator. The canonical path must equal
     * the base or start with the base plus a separator; e.g. base /d/t and entry "../x.ttf"
     * resolve to /d/x.ttf and throw.
     */
    private static File resolveEntry(String outputPath, String fileName) throws IOException {
        File file = new File(outputPath + fileName);
        File base = new File(outputPath + "x").getAbsoluteFile().getParentFile();
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
            throw new IOException("Zip entry outside target directory: " + fileName);
        }
        return file;
    }

    /**
     * Returns true only if extraction finished without an IOException. A missing input file fails
     * the same way, since FileNotFoundException is an IOException.
     */
    public static boolean unzip(String inputPath, String outputPath, List<String> unzippedItems) {
        boolean success = true;
        long start = System.currentTimeMillis();
        
        try {
            File inputFileStream = new File(inputPath);
            InputStream source = new FileInputStream(inputFileStream);
            unzipStream(source, outputPath, unzippedItems);
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        }

        DebugLog.info("Unzip success:" + success + " src:" + inputPath + " use time:"
                + (System.currentTimeMillis() - start) + " ms");
        return success;
    }

    /**
     * Does nothing when the source is missing, and deletes an existing zip first. Errors are
     * printed, not thrown.
     */
    public static void zip(String sourcePath, String zipPath) {
        File sourceFile = new File(sourcePath);
        if (!sourceFile.exists()) {
            return;
        }
        final File zipFile = new File(zipPath);
        if (zipFile.exists()) {
            StoragePaths.deleteRecursively(zipFile.getAbsolutePath());
        }

        FileOutputStream os;
        try {
            os = new FileOutputStream(zipFile);
            CheckedOutputStream cos = new CheckedOutputStream(os, new CRC32());
            ZipOutputStream zos = new ZipOutputStream(cos);
            // Level 9 is the strongest Deflater compression.
            zos.setLevel(9);
            zipRecursive(sourceFile, zos, "");
            zos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A directory adds its own name to the entry prefix, so zipping a folder "fonts" holding a.ttf
     * yields "fonts/a.ttf", while zipping a single file yields just its name. Empty folders
     * produce no entries.
     */
    private static void zipRecursive(File file, ZipOutputStream zout, String entryDirPath) {
        if (file.isDirectory()) {
            if (file.exists()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    zipRecursive(files[i], zout, entryDirPath + file.getName() + "/");
                }
            }
        } else {
            zipFile(file, zout, entryDirPath);
        }
    }

    /**
     * A file that fails to read is printed and skipped. ZipOutputStream closes the current entry
     * when the next putNextEntry is called.
     */
    private static void zipFile(File file, ZipOutputStream zout, String zipFilePath) {
        if (file.exists()) {
            try {
                int chunkSize = 128 * 1024;
                BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
                ZipEntry entry = new ZipEntry(zipFilePath + file.getName());
                zout.putNextEntry(entry);
                int count;
                byte data[] = new byte[chunkSize];
                while ((count = bis.read(data, 0, chunkSize)) != -1) {
                    zout.write(data, 0, count);
                }
                bis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
