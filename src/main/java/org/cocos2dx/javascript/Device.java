/*
 * Bridges the game's script layer to Android device services: package and debug info, runtime
 * permission checks, clipboard text, an MD5-hashed device identifier, and camera or gallery image
 * capture. For images, getPhotoClientV2 and getImageClientV2 each pass a permission gate and then
 * start an activity with request code 1000 (camera, writing into photoUri) or 2000 (gallery pick).
 * The host must route results into onActivityResult, which halves the image size, re-encodes it as
 * JPEG through compressImage, resolves a file path with getFileAbsolutePathClientV2 and passes it
 * to vv. photoUri is static state shared by getPhotoClientV2 and the 1000 branch, so only one
 * capture can be pending at a time. Path resolution picks a strategy by SDK level, and for content
 * URIs on API 19 and later it copies the bytes into app storage.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.a;
import androidx.core.content.FileProvider;
import androidx.core.content.a_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.cocos2dx.javascript.vv.vv;
import org.cocos2dx.lib.Cocos2dxHelper;

public class Device {
    /**
     * Permission request codes, passed only to requestPermissionsClientV2; they are separate from
     * the activity request codes 1000 and 2000.
     */
    private static final int PERMISSIONS_REQUEST_CODE_PHOTO = 1;
    private static final int PERMISSIONS_REQUEST_CODE_IMAGE = 2;
    /**
     * Output target of the pending camera capture: set just before the camera starts and read by
     * onActivityResult case 1000; both launchers reset it to null first.
     */
    private static Uri photoUri = null;

    /**
     * Checks FLAG_DEBUGGABLE in the app's ApplicationInfo; any exception while reading it yields
     * false.
     */
    public static boolean isDebugClientV2() {
        try {
            ApplicationInfo info = SDKWrapper.getInstance().getContext().getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Below P it reads the int versionCode field; from P on it calls getLongVersionCode, whose
     * value may not fit in an int. A failed lookup is printed and 0 is returned.
     */
    public static long getVersionCodeClientV2(){
        long appVersionCode = 0;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            PackageManager mPackageManager = Cocos2dxHelper.getActivity().getPackageManager();
            try {
                appVersionCode = mPackageManager.getPackageInfo(Cocos2dxHelper.getActivity().getPackageName(), 0).versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            PackageManager mPackageManager = Cocos2dxHelper.getActivity().getPackageManager();
            try {
                appVersionCode = mPackageManager.getPackageInfo(Cocos2dxHelper.getActivity().getPackageName(), 0).getLongVersionCode();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appVersionCode;
    }

    /**
     * Below M, permissions are granted at install time, so the answer is true. Otherwise it
     * returns false as soon as one permission's a_2.b result is not PERMISSION_GRANTED or
     * a.a(activity, permission) returns true. An empty array returns true.
     */
    public static boolean checkDangerousPermissionsClientV2(String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            int mPermissionResult = a_2.b(SDKWrapper.getInstance().getContext(), permission);
            if (mPermissionResult != PackageManager.PERMISSION_GRANTED
                    || a.a(Cocos2dxHelper.getActivity(), permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean requestPermissionsClientV2(String[] permissions, int permissionRequestCode) {
        if (!checkDangerousPermissionsClientV2(permissions)) {
            // The original action is not retried here, so a false return means the caller stops
            // and the user must trigger the action again.
            a.a(Cocos2dxHelper.getActivity(), permissions, permissionRequestCode);
            return false;
        } else
            return true;
    }

    /**
     * The result may be a new copy rather than the source file: on API 19 and later, content URIs
     * are copied into app storage and the copy's path is returned. The file-scheme and Google
     * Photos checks come before the SDK branches, so they apply on every level.
     */
    public static String getFileAbsolutePathClientV2(Context context, Uri fileUri) {
        if (context == null || fileUri == null) {
            return null;
        }
        // file:// uri 直接返回 getPath
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(fileUri.getScheme())) {
            return fileUri.getPath();
        }
        // Google 相册的 content uri 直接返回最后一段路径
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(fileUri.getScheme()) && isGooglePhotosUri(fileUri)) {
            return fileUri.getLastPathSegment();
        }

        // below API 19 (4.4)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return getRealPathFromUriBelowAPI19(context, fileUri);
        }

        // API 19 ~ API 28
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return getRealPathFromUriAboveAPI19(context, fileUri);
        }

        // above API 28
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return getRealPathFromUriAboveAPI29(context, fileUri);
        }
        return null;
    }

    private static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    /**
     * Keeps only the last path element, for example "a/b/c.jpg" becomes "c.jpg", so a copy lands
     * directly in the target directory even if the display name has separators. Null stays null.
     */
    private static String baseFileName(String name) {
        if (name == null) {
            return null;
        }
        return new File(name).getName();
    }

    /**
     * 获取文件uri对应的路径 API3 - API18 &android4.4以前使用
     *
     * @param uri
     * @return
     */
    private static String getRealPathFromUriBelowAPI19(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String filePath = null;

        String scheme = uri.getScheme();
        // A URI with no scheme is handled like a file URI, and its path is returned as is.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            filePath = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only the DATA column is queried. The path stays null if the cursor is empty or the
            // column is missing.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null,
                    null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (columnIndex > -1) {
                        filePath = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * 获取文件uri对应的路径 API19 ~ API 28
     *
     * @param context 内容解析器
     * @param uri     文件路径uri
     * @return 真实路径
     */
    private static String getRealPathFromUriAboveAPI19(Context context, Uri uri) {
        // Reads DISPLAY_NAME from the first row, then streams the content into getFilesDir() under
        // that name. A later copy with the same name overwrites an earlier one.
        Cursor myCursor = null;
        try {
            ContentResolver myContentResolver = context.getContentResolver();
            myCursor = myContentResolver.query(uri, null, null, null, null);
            String fileName = null;
            if (myCursor != null && myCursor.moveToFirst()) {
                int displayNameIndex = myCursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                fileName = baseFileName(myCursor.getString(displayNameIndex));
            }
            File file = new File(context.getFilesDir(), fileName);
            try (InputStream is = context.getContentResolver().openInputStream(uri);
                 FileOutputStream fos = new FileOutputStream(file)) {
                int bytesAvailable = is.available();
                // Buffer size only affects chunking, because the loop reads until -1. Examples:
                // available() of 100000 gives a 100000-byte buffer, and 40 MB is capped at 16 MiB.
                int maxBufferSize = 16 * 1024 * 1024;
                int bufferSize = Math.min(bytesAvailable, maxBufferSize);
                // available() 可能为 0，空缓冲区会导致 read 一直返回 0
                if (bufferSize <= 0) {
                    bufferSize = 4096;
                }
                byte[] bytes = new byte[bufferSize];
                int read = -1;
                while ((read = is.read(bytes)) != -1) {
                    fos.write(bytes, 0, read);
                }
            }
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (myCursor != null) {
                myCursor.close();
            }
        }
        return null;
    }

    /**
     * 获取文件uri对应的路径 > API28
     *
     * @param context 内容解析器
     * @param uri     文件路径uri
     * @return 真实路径
     */
    @SuppressLint("NewApi")
    private static String getRealPathFromUriAboveAPI29(Context context, Uri uri) {
        File file = null;
        // A file URI is returned as its own path with no copy. Any scheme other than file or
        // content gives null.
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            // content://开头的uri
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String fileName = baseFileName(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)));
                // 复制到外部缓存目录，文件名前加随机数
                File cacheFile = new File(context.getExternalCacheDir().getAbsolutePath(),
                        Math.round((Math.random() + 1.0) * 1000.0) + fileName);
                try (InputStream inputStream = contentResolver.openInputStream(uri);
                     OutputStream outputStream = new FileOutputStream(cacheFile)) {
                    FileUtils.copy(inputStream, outputStream);
                    file = cacheFile;
                } catch (IOException e) {
                    // If the copy fails, file stays null and the method returns null.
                    e.printStackTrace();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return file == null ? null : file.getAbsolutePath();
    }

    /**
     * Returns "" when there is no clipboard service, no clip, no items, or no text on the first
     * item. Only item 0 is read.
     */
    public static String getTextFromClipboardClientV2() {
        String result = "";
        ClipboardManager clipboard = (ClipboardManager) SDKWrapper.getInstance().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
            CharSequence addedText = clipboard.getPrimaryClip().getItemAt(0).getText();
            String addedTextString = addedText == null ? "" : addedText.toString();
            if (!TextUtils.isEmpty(addedTextString)) {
                result = addedTextString;
            }
        }
        return result;
    }

    /**
     * The ID is the MD5 of ANDROID_ID + the Wi-Fi MAC + Build.SERIAL + a UUID built from two
     * hash codes. The result is always 32 hex characters.
     */
    public static String getIMEIClientV2() throws IllegalAccessException, NoSuchFieldException {
        WifiManager wm = (WifiManager) Cocos2dxHelper.getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String m_szWLANMAC = wm.getConnectionInfo().getMacAddress();
        String m_szAndroidID = Settings.System.getString(Cocos2dxHelper.getActivity().getApplicationContext().getContentResolver(), Settings.System.ANDROID_ID);
        String m_szSerial = Build.SERIAL;
        // Builds "35" followed by seven digits, each the length of a Build string mod 10. For
        // example, a BOARD of length 12 contributes '2', so the string is always nine characters.
        String m_szLongID = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);
        String serial = Build.class.getField("SERIAL").get(null).toString();
        // The digit string's hashCode fills the UUID's high 64 bits and the reflectively read
        // SERIAL's hashCode fills the low 64 bits.
        UUID m_uuid = new UUID(m_szLongID.hashCode(), serial.hashCode());
        // Concatenated in the order ANDROID_ID, Wi-Fi MAC, serial, UUID. A null value is
        // concatenated as the text "null", so the hash input still forms.
        m_szLongID = m_szAndroidID + m_szWLANMAC + m_szSerial + m_uuid.toString();
        return getMD5StrClientV2(m_szLongID);
    }

    /**
     * get string md5 value
     *
     * @param str origin str value
     * @return return md5 result
     */
    private static String getMD5StrClientV2(String str) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            // Without an MD5 provider the whole process exits.
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] byteArray = messageDigest.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        // Each byte is masked with 0xFF to avoid sign extension and padded to two hex digits. For
        // example, 0x0A becomes "0a" and -1 becomes "ff".
        for (int i = 0; i < byteArray.length; i++) {
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
        }
        return md5StrBuff.toString();
    }

    /**
     * Opens the gallery with request code 2000 once the permission gate passes. photoUri is
     * cleared so no stale camera target remains.
     */
    public static void getImageClientV2() {
        if (requestPermissionsClientV2(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CODE_IMAGE)) {
            photoUri = null;
            Intent i = new Intent();
            i.setAction(Intent.ACTION_PICK);
            i.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            Cocos2dxHelper.getActivity().startActivityForResult(i, 2000);
        }
    }

    /**
     * The camera starts only if some activity resolves ACTION_IMAGE_CAPTURE and makePhotoUri
     * produced a target. Otherwise the call returns silently.
     */
    public static void getPhotoClientV2() {
        if (requestPermissionsClientV2(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CODE_PHOTO)) {
            photoUri = null;
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraIntent.resolveActivity(Cocos2dxHelper.getActivity().getPackageManager()) != null) {
                photoUri = makePhotoUri();
                if (photoUri == null) {
                    return;
                }
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                Cocos2dxHelper.getActivity().startActivityForResult(cameraIntent, 1000);
            }
        }
    }

    /**
     * Request codes other than 1000 and 2000 are ignored here.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 用户点击返回按钮放弃选择直接返回
        switch (requestCode) {
            case 1000:
                if (resultCode == Activity.RESULT_CANCELED) {
                    ContentResolver mContentResolver = Cocos2dxHelper.getActivity().getApplicationContext()
                            .getContentResolver();
                    // A cancelled capture removes the empty file that makePhotoUri created; below
                    // Android 7 that is a file Uri, which no ContentResolver serves.
                    if (ContentResolver.SCHEME_FILE.equals(photoUri.getScheme())) {
                        new File(photoUri.getPath()).delete();
                    } else {
                        mContentResolver.delete(photoUri, null, null);
                    }
                    return;
                }
                try {
                    // Scales by 0.5 and targets 512 KB, which writes a new JPEG file. Any
                    // exception in this chain is printed and the script callback is skipped.
                    Uri imageUri = compressImage(photoUri, 0.5f, 512);
                    String imagePath = getFileAbsolutePathClientV2(SDKWrapper.getInstance().getContext(), imageUri);
                    Log.d("CLIP_PHOTO_REQUEST", imagePath);
                    vv.onTakePhoto2Script(imagePath);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;
            case 2000:
                if (resultCode == Activity.RESULT_CANCELED) {
                    return;
                }
                try {
                    // For a gallery pick, the selected item's URI comes from the result intent.
                    Uri uri = data.getData();
                    Uri imageUri = compressImage(uri, 0.5f, 512);
                    String imagePath = getFileAbsolutePathClientV2(SDKWrapper.getInstance().getContext(), imageUri);
                    Log.d("CLIP_ALBUM_REQUEST", imagePath);
                    vv.onPickAlbum2Script(imagePath);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;
        }

    }

    /**
     * If external storage is not mounted, it shows a toast and returns null. Otherwise it deletes
     * and recreates the file so the capture starts empty. From N on, it returns a URI from
     * FileProvider.a with authority package name + ".provider"; below N, it returns a plain file
     * URI.
     */
    private static Uri makePhotoUri() {
        File imageFile = null;
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {// 检测sd是否可用
            Toast.makeText(Cocos2dxHelper.getActivity().getApplicationContext(),
                    "Abnormal memory!", Toast.LENGTH_SHORT).show();
        } else {
            imageFile = createImageFile();
        }
        if (imageFile != null) {
            try {
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return imageFile != null
                ? Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                FileProvider.a(SDKWrapper.getInstance().getContext(),
                        Cocos2dxHelper.getPackageName() + ".provider",
                        imageFile)
                : Uri.fromFile(imageFile)
                : null;
    }

    private static File createImageFile() {
        // The name has one-second resolution, so calls within the same second share a file name,
        // and the delete-and-recreate in the callers lets the later one overwrite the earlier one.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp;
        File storageDir = getOwnCacheDirectory(Cocos2dxHelper.getActivity(), "takephoto");
        File imageFile = new File(storageDir.getPath(), imageFileName + ".jpg");
        if (!imageFile.exists()) {
            try {
                imageFile.createNewFile();
            } catch (Exception e) {
            }
        }
        return imageFile;
    }

    /**
     * Uses "takephoto" under external storage only when storage is mounted, the write permission
     * check passes, and the directory exists or can be created. Otherwise it falls back to the
     * app's internal cache directory.
     */
    private static File getOwnCacheDirectory(Context context, String cacheDir) {
        File appCacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && checkDangerousPermissionsClientV2(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            appCacheDir = new File(Environment.getExternalStorageDirectory(), cacheDir);
        }
        if (appCacheDir == null || (!appCacheDir.exists() && !appCacheDir.mkdirs())) {
            appCacheDir = context.getCacheDir();
        }
        return appCacheDir;
    }


    // Compression
    private static Bitmap _getBitmapFromUri(Uri uri) {
        Bitmap image = null;
        try {
            // decodeFile returns null when the path cannot be decoded. Resolution errors are
            // printed, so callers can receive null.
            image = BitmapFactory.decodeFile(getFileAbsolutePathClientV2(Cocos2dxHelper.getActivity(), uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Scales both axes by the same factor; 0.5 turns 4000x3000 into 2000x1500. Filtering is on to
     * smooth the downscale.
     */
    private static Bitmap _zoomImg(Bitmap bm, float scale) {
        int width = bm.getWidth(); //获取位图的宽
        int height = bm.getHeight(); //获取位图的高
        Matrix matrix = new Matrix(); //创建操作图片是用的matrix对象
        matrix.postScale(scale, scale); //执行图片的缩放
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true); //创建和目标相关的bitmap对象
    }

    private static Uri _compressImage(Bitmap image, int imageSizeKB) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        // Integer KB: 700000 bytes gives 683, which is above 512, so the image is re-encoded once
        // at quality 10. There is no further check, so the result can still exceed the limit.
        if (baos.toByteArray().length / 1024 > imageSizeKB) { //判断压缩后图片是否大于imageSizeKB,大于则重新压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 10, baos);//这里以10%质量压缩，把压缩后的数据存放到baos中
        }
        File tempFile = createImageFile();
        try {
            if (tempFile.exists()) {
                tempFile.delete();
            }
            tempFile.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                baos.writeTo(fos);
                fos.flush();
            }
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns a URI to the new file in the same form that makePhotoUri uses.
        return tempFile != null
                ? Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                FileProvider.a(SDKWrapper.getInstance().getContext(),
                        Cocos2dxHelper.getPackageName() + ".provider",
                        tempFile)
                : Uri.fromFile(tempFile)
                : null;
    }

    /**
     * Pipeline order: decode, scale, then JPEG-encode to a fresh file, whose URI is then resolved
     * back to a path by onActivityResult.
     */
    private static Uri compressImage(Uri uri, float scale, int imageSizeKB) {
        Bitmap tempImage = _getBitmapFromUri(uri);
        tempImage = _zoomImg(tempImage, scale);
        return _compressImage(tempImage, imageSizeKB);
    }

}
