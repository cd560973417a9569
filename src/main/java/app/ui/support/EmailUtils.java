/*
 * Opens a chooser of apps that handle a mailto URI through ACTION_SENDTO. The address goes in as
 * given, and the subject and body are URI-encoded so spaces and symbols survive.
 */
package app.ui.support;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class EmailUtils {

    public static void sendEmail(Activity activity, String email, String subject, String body){
        final String mailTo = "mailto:" + email +
                "?subject=" + Uri.encode(subject) +
                "&body=" + Uri.encode(body);
        final Intent send = new Intent(Intent.ACTION_SENDTO);
        final Uri uri = Uri.parse(mailTo);
        send.setData(uri);
        activity.startActivity(Intent.createChooser(send, "Send Email"));
    }
}
