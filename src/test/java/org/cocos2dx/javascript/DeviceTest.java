/*
 * Exercises the device bridges on vv and Device: the generated id, the debug flag, the version
 * code, the clipboard, camera and album images, Uri-to-path resolution, sharing and the shell
 * helper. The camera and album tests grant permissions, make a camera resolvable and mark storage
 * as mounted, then start the capture. They feed an activity result back through Robolectric so
 * AppActivity.onActivityResult routes it to Device. The outcome is read as the single script line
 * that carries the file path.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import org.cocos2dx.javascript.vv.vv;
import org.junit.Test;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

public class DeviceTest extends AppTest {

    /**
     * Builds a real, decodable 40x30 JPEG, so any code that decodes or recompresses the picture
     * gets valid bytes; an empty file would not decode.
     */
    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * Without these grants the photo call only asks for permissions, as
     * photoWithoutPermissionsOnlyRequestsThem shows.
     */
    private void grantCameraAndStorage() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Asserts exactly one script line of the form window.ClientV2.<callback>('<path>') and returns
     * the text between the first and last single quote. For
     * window.ClientV2.onTakePhoto('/x/y.jpg') that is /x/y.jpg, so the path must not contain a
     * quote itself.
     */
    private static String onlyPath(String callback) {
        List<String> lines = script();
        assertEquals(1, lines.size());
        String line = lines.get(0);
        assertTrue(line, line.startsWith("window.ClientV2." + callback + "('"));
        return line.substring(line.indexOf('\'') + 1, line.lastIndexOf('\''));
    }

    /**
     * The ResolveInfo makes ACTION_IMAGE_CAPTURE resolve, so the bridge finds a camera app and
     * starts it for a result. The started intent is returned for the test to answer.
     */
    private ShadowActivity.IntentForResult installCameraAndShoot() {
        grantCameraAndStorage();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        vv.getPhotoClientV2();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void imeiIs32HexCharactersAndStable() {
        String imei = vv.getIMEIClientV2();
        assertTrue(imei, imei.matches("[0-9a-f]{32}"));
        // The second call must return the same value, so the id stays stable across calls.
        assertEquals(imei, vv.getIMEIClientV2());
    }

    @Test
    public void debugFollowsTheDebuggableFlag() {
        assertFalse(vv.isDebugClientV2());
        // The flag is read from ApplicationInfo on each call, so setting it here changes the next
        // answer without restarting the activity.
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(vv.isDebugClientV2());
    }

    @Test
    public void versionCodeIsTheManifests() {
        assertEquals(1, vv.getVersionCodeClientV2());
    }

    @Test
    public void clipboardGivesBackTheCopiedTextOrEmpty() {
        // An empty clipboard reads as an empty string, not null.
        assertEquals("", vv.getTextFromClipboardClientV2());
        vv.copyTextToClipboardClientV2("invite-42");
        assertEquals("invite-42", vv.getTextFromClipboardClientV2());
    }

    @Test
    public void photoWithoutPermissionsOnlyRequestsThem() {
        vv.getPhotoClientV2();
        // Robolectric records a permission request as a started activity with the
        // REQUEST_PERMISSIONS action. Once that is taken, nothing else has been started, so no
        // camera intent went out.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void photoTakenReachesScriptAsACompressedFile() throws Exception {
        ShadowActivity.IntentForResult started = installCameraAndShoot();
        // The camera is started with request code 1000, and the result is matched on that code
        // when it comes back.
        assertEquals(1000, started.requestCode);
        Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // On this SDK level the output is a content Uri whose authority is the package name plus
        // .provider.
        assertEquals("com.uuas.vvun.ls.us.provider", output.getAuthority());
        // Writing through the resolver fills the output file, as a camera would, before the result
        // arrives.
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(jpeg());
        }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        // The reported path must point to an existing, non-empty file.
        File photo = new File(onlyPath("onTakePhoto"));
        assertTrue(photo.isFile());
        assertTrue(photo.length() > 0);
    }

    @Test
    public void photoCancelledDeletesTheFileAndTellsScriptNothing() {
        ShadowActivity.IntentForResult started = installCameraAndShoot();
        Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The empty output file already exists before the camera answers, and a cancel must remove
        // it.
        File file = new File(output.getPath());
        assertTrue(file.exists());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(file.exists());
        // Below Android 7 the camera writes to a file Uri, which no ContentResolver serves.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        started = installCameraAndShoot();
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(ContentResolver.SCHEME_FILE, output.getScheme());
        assertTrue(new File(output.getPath()).exists());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(new File(output.getPath()).exists());
        // Neither cancel may send anything to script.
        assertTrue(script().isEmpty());
    }

    @Test
    public void albumPickReachesScriptForContentAndFileUris() throws Exception {
        grantCameraAndStorage();
        // The picked file lives under the app's files directory and is handed back once as a
        // content Uri and once as a file Uri.
        File picked = new File(activity.getFilesDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(jpeg());
        }
        vv.getImageClientV2();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        Uri content = androidx.core.content.FileProvider.a(activity, "com.uuas.vvun.ls.us.provider", picked);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(content));
        assertTrue(new File(onlyPath("onPickAlbum")).isFile());

        vv.getImageClientV2();
        started = shadowOf(activity).getNextStartedActivityForResult();
        // The second pick sends a plain file Uri, and it must add a second script line.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(2, script().size());
    }

    @Test
    public void absolutePathCoversEachKindOfUri() {
        // A file Uri maps straight to its path, and a Google Photos content Uri yields its last
        // path segment, photo-7. A null context or a null Uri gives null.
        assertEquals("/sdcard/a.jpg", Device.getFileAbsolutePathClientV2(activity, Uri.parse("file:///sdcard/a.jpg")));
        assertEquals("photo-7", Device.getFileAbsolutePathClientV2(activity,
                Uri.parse("content://com.google.android.apps.photos.content/p/photo-7")));
        assertNull(Device.getFileAbsolutePathClientV2(null, Uri.parse("file:///a")));
        assertNull(Device.getFileAbsolutePathClientV2(activity, null));

        Uri content = Uri.parse("content://com.example.gallery/images/9");
        ContentResolver resolver = activity.getContentResolver();
        // The cursor answers every column with a/b/c.jpg, and the image bytes come from the stream
        // registered below.
        shadowOf(resolver).setCursor(content, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public String getString(int index) {
                return "a/b/c.jpg";
            }

            @Override
            public void close() {
            }
        });
        shadowOf(resolver).registerInputStream(content, new ByteArrayInputStream(jpeg()));
        File copy = new File(Device.getFileAbsolutePathClientV2(activity, content));
        assertTrue(copy.getName().endsWith("c.jpg"));
        // Content with no direct path is copied into the external cache directory under a name
        // ending in c.jpg, the last segment of the cursor's value.
        assertEquals(activity.getExternalCacheDir(), copy.getParentFile());
        assertTrue(copy.length() > 0);
    }

    @Test
    public void shareOpensAChooserWithTheText() {
        // The chooser wraps the ACTION_SEND intent, with the title as EXTRA_TITLE and the inner
        // intent as EXTRA_INTENT.
        vv.shareToPhoneTextClientV2("Invite", "join me");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Invite", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("join me", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareToPackageSendsOnlyToAnInstalledApp() {
        // When no app resolves a text/plain ACTION_SEND for the package, the call returns false
        // and starts nothing.
        assertFalse(vv.shareTextToPackageClientV2("com.example.chat", "hi"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "Share";
        // The registered intent matches the action, the type and the package, so resolveActivity
        // now finds the chat app.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.example.chat"), chat);
        assertTrue(vv.shareTextToPackageClientV2("com.example.chat", "hi"));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.chat", sent.getPackage());
        assertEquals("hi", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shellRunsCommandsAndReadsProperties() {
        // exec returns the command's output including its trailing newline. getProperty reads
        // system properties, here the value set by the shadow.
        assertEquals("hello\n", VMCommandUtil.getSingleInstance().exec("echo hello"));
        ShadowSystemProperties.override("ro.product.board", "goldfish");
        assertEquals("goldfish", VMCommandUtil.getSingleInstance().getProperty("ro.product.board"));
    }
}
