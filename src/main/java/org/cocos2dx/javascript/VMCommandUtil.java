/*
 * Runs shell commands and reads Android system properties for callers that reach it through one
 * shared instance. exec starts a shell process, writes the command to its standard input, waits
 * for the process to end and then reads its standard output through getStrFromBufferInputStream.
 * getProperty calls the hidden SystemProperties.get method through reflection. Both methods return
 * null instead of throwing when anything fails.
 */
package org.cocos2dx.javascript;

import android.annotation.SuppressLint;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class VMCommandUtil {
    /**
     * The holder class is loaded only on the first call to getSingleInstance, so the instance is
     * created lazily, and the JVM's class initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final VMCommandUtil INSTANCE = new VMCommandUtil();
    }

    private VMCommandUtil() {
    }

    public static final VMCommandUtil getSingleInstance() {
        return VMCommandUtil.SingletonHolder.INSTANCE;
    }

    private static String getStrFromBufferInputStream(BufferedInputStream bufferedInputStream) {
        if (null == bufferedInputStream) {
            return "";
        }
        // Reads in 512-byte chunks and stops after the first read that fills less than the whole
        // buffer; for 1100 bytes of output the reads return 512, 512 and 76, and the loop ends
        // after the third. A read of -1 at end of stream also ends it.
        int len = 0;
        byte[] buffer = new byte[512];
        StringBuilder data = new StringBuilder();
        try {
            do  {
                len = bufferedInputStream.read(buffer);
                if (len > 0) {
                    // Decodes each chunk with the platform default charset.
                    data.append(new String(buffer, 0, len));
                }
            }while (len >= 512);
        } catch (Exception e) {
           // On a read error the text gathered so far is still returned.
           e.printStackTrace();
        }
        return data.toString();
    }

    public String exec(String command) {
        Process process = null;
        BufferedOutputStream bos = null;
        BufferedInputStream bis = null;
        try {
            // Runs the command through sh's standard input rather than passing it as exec
            // arguments, so shell syntax in the command is interpreted.
            process = Runtime.getRuntime().exec("sh");
            bos = new BufferedOutputStream(process.getOutputStream());
            bis = new BufferedInputStream(process.getInputStream());
            bos.write(command.getBytes());
            bos.write('\n');
            bos.flush();
            // Closing stdin gives the shell end of input, so it exits after running the command;
            // without it waitFor would block.
            bos.close();
            process.waitFor();
            // Output is read only after the process has ended.
            return getStrFromBufferInputStream(bis);
        } catch (Exception e) {

        } finally {
            try {
                if (null != bos) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (null != bis) {
                    bis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (null != process) {
                // destroy runs on success and on failure.
                process.destroy();
            }
        }
        // Reached only when an exception was thrown above.
        return null;
    }

    @SuppressLint("PrivateApi")
    public String getProperty(String var) {
        try {
            // Loaded by name through reflection; any Throwable, including a missing class or
            // method, makes getProperty return null.
            Class systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);

            // The target is static, so invoke gets a null receiver.
            Object result = get.invoke(null, var);
            if (null != result) {
                return (String)result;
            }
        } catch (Throwable e) {
        }
        return null;
    }


}
