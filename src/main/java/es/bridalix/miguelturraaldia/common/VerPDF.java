package es.bridalix.miguelturraaldia.common;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

/*
Descripcion: Clase que se usa para ver los PDF
 */
public class VerPDF {
    /**
     * The PDF URL is appended encoded after this prefix, so any "?" or "&" in it stays part of it.
     */
    private static final String GOOGLE_DRIVE_PDF_READER_PREFIX = "http://drive.google.com/viewer?url=";
    private static final String HTML_MIME_TYPE = "text/html";
    private static final String PDF_MIME_TYPE = "application/pdf";

    /**
     * Creating the object starts the work. When no app can view PDFs nothing happens and the user
     * is not told.
     */
    public VerPDF(Context context, String pdfUrl){
        // Descargo e intento abrir el PDF si tiene un lector válido
        if (isPDFSupported(context)) {
            downloadAndOpenPDF(context, pdfUrl);
        }
    }

    // Descarga y abre un PDF
    public static void downloadAndOpenPDF(Context context, String download_url) {
        // Si el fichero ya se descargó antes, se abre directamente
        String fileName = download_url.substring(download_url.lastIndexOf("/") + 1);
        // The file name is the text after the last "/" of the URL, so ".../docs/bando.pdf" gives
        // "bando.pdf". Two URLs ending in the same name share one file, and a query string stays
        // in the name.
        final File tempFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);

        // Any file already at this path counts as downloaded. Its size and content are not
        // checked.
        if (tempFile.exists()) {
            // The authority must match the FileProvider declared for the app, with this folder in
            // its paths, or getUriForFile throws IllegalArgumentException.
            Uri pdfUri = FileProvider.getUriForFile(context, "es.bridalix.miguelturraaldia.provider", tempFile);
            openPDF(context, pdfUri);
            return;
        }

        // The dialog cannot be cancelled and shows the URL as its message. The receiver uses its
        // isShowing state as the "still waiting" flag.
        final ProgressDialog progress = ProgressDialog.show(context, "Descargando", download_url, true);

        //Create a download request
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(download_url));
        // This path must stay the same as tempFile, because the receiver opens tempFile once the
        // download finishes.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);

        //Broad Cast Receiver to know the sate of Download
        final DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // While registered, this receiver gets the completion broadcast of every download, not
        // just this one; those of other downloads are ignored.
        final long[] enqueued = new long[1];
        BroadcastReceiver onComplete = new BroadcastReceiver() {

            @Override
            public void onReceive(Context ctxt, Intent intent) {

                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // After the first handled broadcast the dialog is gone, so later broadcasts return
                // here. Without this check the receiver would be unregistered twice, which throws
                // IllegalArgumentException. Another download's broadcast returns here too.
                if (!progress.isShowing() || downloadId != enqueued[0]) {
                    return;
                }
                ctxt.unregisterReceiver(this);
                progress.dismiss();


                Cursor c = dm.query(new DownloadManager.Query().setFilterById(downloadId));
                // A failed or other status closes the dialog without opening anything or telling
                // the user.
                if (c.moveToFirst()) {
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        Uri pdfUri = FileProvider.getUriForFile(ctxt, "es.bridalix.miguelturraaldia.provider", tempFile);
                        openPDF(ctxt, pdfUri);
                    }
                }
                c.close();
            }
        };

        // Registered before enqueue so that a download finishing quickly cannot send its broadcast
        // before anyone listens.
        context.registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        enqueued[0] = dm.enqueue(request);

    }
    //Abrir un PDF a través de Google Drive
    public static void openPDFThroughGoogleDrive(Context context, String pdfUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(GOOGLE_DRIVE_PDF_READER_PREFIX + Uri.encode(pdfUrl)), HTML_MIME_TYPE);
        context.startActivity(intent);
    }
    // Abro un PDF con un lector dado de preferencia
    public static final void openPDF(Context context, Uri pdfUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(pdfUri, PDF_MIME_TYPE);
        try {
            context.startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            // Reached only when no default viewer resolves the intent.
            context.startActivity(Intent.createChooser(intent, "Open in..."));
        }
        catch (Exception e) {
            // Any other failure is only logged and the user sees nothing.
            Log.e("ERROR", e.getMessage());
        }
    }
    // Compruebo que el dispositivo posea un lector de PDF's
    public static boolean isPDFSupported(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // test.pdf does not need to exist. It only builds a URI that carries the PDF type, so the
        // query matches PDF viewers.
        File test = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "test.pdf");
        intent.setDataAndType(Uri.fromFile(test), PDF_MIME_TYPE);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // True when at least one activity can view a PDF.
        return list.size() > 0;
    }
}
