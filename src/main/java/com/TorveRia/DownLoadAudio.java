/*
 * Downloads a list of audio files from a fixed HTTP server into a folder on external storage, on a
 * background thread, while a progress dialog is shown. DownloadAudio creates the folder, then uses
 * a marker file in the storage root as a lock. If the marker exists, only a "please wait" toast
 * appears. Otherwise it creates the marker, shows the dialog and starts run(). run() skips files
 * already on disk, streams the rest to storage, and finally deletes the marker and dismisses the
 * dialog. stop() clears thread so the loop exits before the next file.
 */
package com.TorveRia;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class DownLoadAudio implements Runnable {

	/**
	 * Static, so a second instance would replace the dialog that a running thread updates and
	 * dismisses. The marker-file check guards against a second start.
	 */
	private static ProgressDialog progressDialog = null;
    /**
     * Volatile, so that stop() setting it to null from another thread is seen by run(), which
     * tests it before each file.
     */
    private volatile Thread thread = null;
    private ArrayList<String> MusicFile = new ArrayList<String>();
    private Toast InternetToast = null, toast;
    private String root = Environment.getExternalStorageDirectory().getAbsolutePath();
    private Context ctx = null;

	public void DownloadAudio(String FileName, Context ctx, ArrayList<String> AudioList) {

		this.ctx = ctx;

        try {
					// mkdir returns false quietly when the folder already exists. The isDirectory
					// branch only logs the file count.
					File f = new File(root + "/Hello_Audio_German/");
						f.mkdir();
						if (f.isDirectory()) {
							String[] dirList = f.list();
							Log.d("No of files ::::::::::: ", dirList.length + "");
						}
				} catch (Exception e) {
					Log.d("Error ::::::::::: ", "" + e.getMessage());
				}
        try {
            MusicFile = AudioList;
            InternetToast = Toast.makeText(ctx, " Internet Connect Interrupted .", Toast.LENGTH_SHORT);

            // Opening the marker is used as an existence test. Success means a download is
            // running, while a FileNotFoundException falls into the catch that starts a new
            // download.
            FileInputStream fIn = new FileInputStream(root + "/Please_do_not_remove.txt");
            fIn.close();
            CharSequence text = "Another download is running Please wait..!";
            toast = Toast.makeText(ctx, text, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {

            thread = new Thread(this);
            progressDialog = new ProgressDialog(ctx);

            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("Please wait while downloading '" + FileName + "'  Audio Files ...");
            progressDialog.setCancelable(true);

            try {

                // The lock file marks this download as running until run() ends.
                new File(root + "/Please_do_not_remove.txt").createNewFile();
                progressDialog.show();

                thread.start();

            } catch (Exception e1) {

                // createNewFile throws when external storage cannot be written. That case is
                // reported as a missing card, and the thread is never started.
                CharSequence text = "No Sd Card Found Please Insert to Download !";
                Toast toast = Toast.makeText(ctx, text, Toast.LENGTH_SHORT);
                toast.show();
            }
        }
	}

    public void stop() {
        thread = null;
    }

    @Override
    public  void run() {

        String Filename;

        int i = 0;
        InputStream stream;

        while (i < MusicFile.size() && thread != null) {
            try {
                Filename = MusicFile.get(i);

                URL url = null;

                // This one name is always skipped without being fetched.
                if (Filename.equalsIgnoreCase("WL_72_19.mp3")){
                    i++;
                    continue;

                }
                String path = "http://dev.audio-host.example/AndroidG/" + Filename;
                url = new URL(path);

                URLConnection cn = url.openConnection();
                // Progress is the percentage of files handled before this one; with 40 files and i
                // = 10, it shows 10*100/40 = 25.
                progressDialog.setProgress(i * 100 / (MusicFile.size()));

                try {
                    // file already downloaded
                    FileInputStream fIn = new FileInputStream(root + "/Hello_Audio_German/" + Filename);
                    fIn.close();
                    i++;
                    continue;
                } catch (Exception e) {
                    try {

                        // A failed connect ends the whole loop, not just this file, and still
                        // reaches the cleanup after the loop.
                        cn.connect();
                    } catch (Exception e1) {

                        progressDialog.dismiss();
                        InternetToast.show();
                        break;
                    }
                    stream = cn.getInputStream();

                    int j = 0;
                    while (j < 5 && stream == null) {
                        stream = cn.getInputStream();
                        i++;
                    }
                    if (stream == null) {
                        i++;
                        continue;
                    }
                }
            } catch (Exception e) {
                progressDialog.dismiss();
                InternetToast.show();

                break;
            }

            FileOutputStream fOut = null;
            try {

                // Overwrites any file of the same name, writing in 512-byte reads until read
                // returns 0 or -1.
                fOut = new FileOutputStream(root + "/Hello_Audio_German/" + Filename);
                DataOutputStream myOutput = new DataOutputStream(fOut);

                byte[] buf = new byte[512];
                while (true) {
                    int numread = stream.read(buf);
                    if (numread <= 0)
                        break;

                    myOutput.write(buf, 0, numread);
                }

                // cleanup
                try {
                    stream.close();
                } catch (IOException ignore) {
                }
                myOutput.close();
            } catch (Exception e) {
                // A partial file would pass for a downloaded one on the next run.
                try {
                    if (fOut != null)
                        fOut.close();
                    stream.close();
                } catch (IOException ignore) {
                }
                new File(root + "/Hello_Audio_German/" + Filename).delete();
            }
            // Runs after both a successful and a failed write, so a failed file is not retried
            // during this run.
            i++;
        }

        // Deleting the marker is what lets the next DownloadAudio call start. It happens on every
        // exit from the loop, including break and stop().
        File file = new File(root + "/Please_do_not_remove.txt");
        file.delete();

        progressDialog.dismiss();

        System.gc();
    }

}
