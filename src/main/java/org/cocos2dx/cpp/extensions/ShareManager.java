/*
 * Holds one lazily created instance that shares a text message, with an optional image, through an
 * ACTION_SEND intent, and opens links. Initialize must be called first, because every method uses
 * the activity it stores. openShareDialog runs on the UI thread and checks both storage
 * permissions. It then copies the image into the public Pictures folder and sends the image and
 * text, or sends the text alone if the copy fails.
 */
package org.cocos2dx.cpp.extensions;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ShareManager
{
    private static ShareManager Instance;
    private Activity _appActivity;

    private String _shareMessage;
    private String _shareImagePath;

    private boolean isLoaded = false;

    public static ShareManager GetInstance()
    {
        if (Instance == null)
        {
            Instance = new ShareManager();
        }
        return Instance;
    }

    public void Initialize(Activity activity)
    {
        this.isLoaded = true;
        this._appActivity = activity;
    }

    public void openShareDialog(final String message, final String imagePath)
    {
        this._appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call overwrites these fields, so the latest call's message and path are the
                // ones shared.
                _shareMessage = message;
                _shareImagePath = imagePath;

                // Both permissions are needed because the image is read from imagePath and written
                // to public storage. If either is missing, a toast is shown and nothing is shared.
                if (ContextCompat.checkSelfPermission(_appActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(_appActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                {
                    viewShareIntent(_shareMessage, _shareImagePath);
                }
                else
                {
                    Toast.makeText(_appActivity, "APP权限不足，无法取外部存储权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void viewShareIntent(final String message, final String imagePath)
    {
        // A null Uri means the read or the write failed, so the share falls back to text/plain
        // with only the message.
        Uri imageUri = getSharePictureUri(imagePath);
        Intent intent;
        if( imageUri != null)
        {
            intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, message);
            intent.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);
            this._appActivity.startActivity(intent);
        }
        else
        {
            intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, message);
            this._appActivity.startActivity(intent);
        }
    }

    private static Uri getSharePictureUri(final String filePath)
    {
        byte[] bytes;
        try {
            bytes = ShareManager.readFileToByte(filePath);
        }
        catch(Exception e)
        {
            Log.e("Error:",e.getMessage());
            return null;
        }

        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The file name is fixed, so each share overwrites the previous copy.
        File targetFile = new File(directory, "screenshot.jpeg");
        // mkdir creates only the last directory level; a missing parent makes the later write fail
        // and return null.
        if (!directory.exists())
        {
            directory.mkdir();
        }

        try
        {
            FileOutputStream outStream = new FileOutputStream(targetFile);
            outStream.write(bytes);
            outStream.close();
        }
        catch(Exception exception)
        {
            Log.e("Debug", exception.getMessage());
            return null;
        }

        return Uri.fromFile(targetFile);
    }

    private static byte[] readFileToByte(String filePath) throws Exception
    {
        // With a one-byte buffer, each read returns 1 until end of file returns -1, so the loop
        // copies the file one byte at a time.
        byte[] fileByte = new byte[1];
        FileInputStream inStream = new FileInputStream(filePath);
        ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();

        while (inStream.read(fileByte) > 0) {

            byteOutStream.write(fileByte);
        }

        byteOutStream.close(); //关闭byteOutStream
        inStream.close();//关闭fileInStream

        return byteOutStream.toByteArray();//直接转成byte[]
    }

    public void OpenUrl(final String url)
    {
        // Unlike openShareDialog, this calls startActivity directly on the calling thread.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        this._appActivity.startActivity(intent);
    }
}
