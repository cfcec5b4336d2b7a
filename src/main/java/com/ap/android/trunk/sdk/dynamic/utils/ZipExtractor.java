/*
 * Unpacks every entry of a zip file into a destination directory, creating directories and parent
 * folders as needed. Each file entry's bytes are streamed out in 1 KB chunks. Every entry path
 * goes through resolveEntry, which stops extraction with an IOException when the path would land
 * outside the destination.
 */
package com.ap.android.trunk.sdk.dynamic.utils;

import com.ap.android.trunk.sdk.core.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
    /*************************************************
     * 功能 ：解压缩一个zip文件
     * @param zipFilePath  ：指定压缩文件的路径
     * @param destDir ：指定要解压到那个文件夹
     *************************************************/
    public static void unzip(String zipFilePath, String destDir) throws Exception {
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipFilePath));
        try {
            ZipEntry ze;
            while ( (ze = in.getNextEntry()) != null) {
                /*此条目的名称*/
                String zipName = ze.getName();
                if (ze.isDirectory()) {
                    /*去掉目录名末尾的分隔符*/
                    String directoryName = zipName.substring(0, zipName.length() - 1);
                    File temp_File = resolveEntry(destDir, directoryName);
                    temp_File.mkdirs();
                } else {
                    File desFile = resolveEntry(destDir, zipName);
                    if (!desFile.exists()) {
                        LogUtils.i("Dynamic.ZipUtils", "Create the file:" + destDir + File.separator + zipName);
                        File fileParentDir = desFile.getParentFile();
                        fileParentDir.mkdirs();
                        desFile.createNewFile();
                    }

                    //把条目内容写到目标文件
                    FileOutputStream out = new FileOutputStream(desFile);
                    byte buffer[] = new byte[1024];
                    int realLength;
                    // The zip stream's read returns -1 at the end of the current entry, not of the
                    // whole archive, so this loop copies exactly one entry.
                    while ( (realLength = in.read(buffer)) != -1) {
                        out.write(buffer, 0, realLength);
                        out.flush();
                    }
                    out.close();
                }
            }
        } finally {
            in.close();
        }
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved first. For example,
     * destDir "/data/out" with entry "../x" becomes "/data/x", which lacks the "/data/out/" prefix
     * and is rejected.
     */
    private static File resolveEntry(String destDir, String entryName) throws IOException {
        File file = new File(destDir + File.separator + entryName);
        String basePath = new File(destDir + File.separator).getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target dir: " + entryName);
        }
        return file;
    }
}
