/*
 * Static helpers for file I/O: writing strings or bytes over a file, reading a stream or file into
 * a string, and creating or deleting files and directories. writeString encodes text and passes it
 * to writeBytes, which first gets an empty file from createFile in overwrite mode; readFile opens
 * the file and passes it to readStream. Failures are caught and printed, then reported as false or
 * null.
 */
package com.chartboost.heliumsdk.impl;

import android.text.TextUtils;

import com.safedk.android.internal.partials.ChartboostFilesBridge;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.internal.connection.StringFog;

public class FileUtils
{
    /**
     * 写字符串到文件，默认会覆盖原来的文件
     *
     * @param data     字符串数据
     * @param location 文件路径
     *
     * @return 是否写文件成功
     */
    public static boolean writeString(String data, String location)
    {
        // Null or empty text returns false before any file is touched.
        if(TextUtils.isEmpty(data))
        {
            return false;
        }

        try
        {
            // The charset name comes from StringFog.decrypt; an encoding error is caught below and
            // reported as false.
            return writeBytes(data.getBytes(StringFog.decrypt("")), location);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 写字节到文件，默认会覆盖原来的文件
     *
     * @param data     字节数据
     * @param location 文件路径
     *
     * @return 是否写文件成功
     */
    public static boolean writeBytes(byte[] data, String location)
    {
        boolean success = false;

        // Null data or an empty path returns false and creates no file; an empty array still
        // leaves an empty file.
        if(data == null || TextUtils.isEmpty(location))
        {
            return success;
        }

        try
        {
            // Overwrite mode makes createFile delete any existing file first, so the write always
            // starts from an empty file.
            FileOutputStream fileOutput = ChartboostFilesBridge.fileOutputStreamCtor(createFile(location, false));
            fileOutput.write(data);
            fileOutput.flush();
            fileOutput.close();
            // success is set only after write, flush and close have all returned normally.
            success = true;
        }
        catch(FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch(SecurityException e)
        {
            e.printStackTrace();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * 创建文件
     *
     * @param location 文件路径
     * @param isAppend true:追加模式 false:重写模式
     *
     * @return 文件
     */
    public static File createFile(String location, boolean isAppend)
    {
        File file = new File(location);
        if(!isAppend)
        {
            // When the file exists it is deleted; otherwise a sibling path, made by appending a
            // decrypted suffix, is deleted if present.
            if(file.exists())
            {
                file.delete();
            }
            else
            {
                File otherFile = new File(location + StringFog.decrypt(""));
                if(otherFile.exists())
                {
                    otherFile.delete();
                }
            }
        }

        // Missing parent directories are made before the file; on failure the File is still
        // returned, so the caller's open is where it fails.
        if(!file.exists())
        {
            try
            {
                File parentFile = file.getParentFile();
                if(parentFile != null && !parentFile.exists())
                {
                    parentFile.mkdirs();
                }

                file.createNewFile();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * 删除文件
     *
     * @param location 文件有路径
     *
     * @return 是否删除成功
     */
    public static boolean deleteFile(String location)
    {
        if(!TextUtils.isEmpty(location))
        {
            File file = new File(location);
            if(file.exists())
            {
                return file.delete();
            }
        }

        return false;
    }

    /**
     * 读取InputStream
     *
     * @param is       文件输入流
     * @param encoding 编码
     *
     * @return 文件数据
     *
     * @throws IOException
     */
    public static String readStream(InputStream is, String encoding) throws IOException
    {
        // A null stream gives an empty string, but a read or decoding failure gives null.
        if(is == null)
        {
            return "";
        }

        String result = null;
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();

        try
        {
            byte[] buffer = new byte[1024];
            int len = -1;
            // Reads 1024-byte chunks until read returns 0 or -1; a 2500-byte stream, for example,
            // arrives as chunks of 1024, 1024 and 452.
            while((len = is.read(buffer)) > 0)
            {
                outSteam.write(buffer, 0, len);
            }

            byte[] data = outSteam.toByteArray();
            result = new String(data, TextUtils.isEmpty(encoding) ? StringFog.decrypt("") : encoding);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            // Both streams are closed in every case, including the caller's input stream; an
            // IOException from close propagates to the caller.
            is.close();
            outSteam.close();
        }
        return result;
    }

    /**
     * 判断文件是否存在
     *
     * @param path 文件路径
     *
     * @return 是否存在
     */
    public static boolean fileExists(String path)
    {
        try
        {
            // A null path makes the File constructor throw NullPointerException, which is caught
            // and gives false.
            return new File(path).exists();
        }
        catch(Exception e)
        {
        }
        return false;
    }

    /**
     * 读取文件字符串内容
     *
     * @param location 文件路径
     *
     * @return 文件字符串内容
     */
    public static String readFile(String location)
    {
        if(TextUtils.isEmpty(location))
        {
            return null;
        }

        String ret = null;
        File file = new File(location);

        if(!file.exists())
        {
            return ret;
        }

        try
        {
            // readStream closes this stream; ret stays null on a read failure, an empty path or a
            // missing file.
            ret = readStream(new FileInputStream(file), StringFog.decrypt(""));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 创建文件夹
     *
     * @param path 文件路径
     */
    public static void createDirectory(String path)
    {
        File file = new File(path);
        if(!file.exists())
        {
            try
            {
                file.mkdirs();
            }
            catch(Exception e)
            {
            }
        }
    }
}
