/*
 * Sends a contact message over SMTP on a background thread while a progress dialog that can't be
 * cancelled stays on screen. AsyncTask runs onPreExecute on the UI thread to show the dialog. It
 * then runs doInBackground to build and send the message, saving any MessagingException in
 * failure. Last, onPostExecute runs on the UI thread, dismisses that dialog and picks the toast
 * from failure.
 */
package app.compass.handlers;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import com.cydelor.tinycompass.R;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

// Sends the contact message by SMTP while showing a progress dialog
public class ContactEmailSendTask extends AsyncTask<Void, Void, Void> {

    /**
     * Used to build the dialog and the result toast, so it is held until onPostExecute has run.
     */
    @SuppressLint("StaticFieldLeak")
    public Context context;
    public ProgressDialog progressDialog;
    /** Why the send failed, or null once it went out. */
    public MessagingException failure;

    public String fromAddress;
    public String replyToAddress;
    public String subject;
    public String messageBody;

    /**
     * The addressTo argument becomes the Reply-To value, not a recipient; the To and Cc recipients
     * are fixed inside doInBackground.
     */
    public ContactEmailSendTask(Context context, String fromAddress, String addressTo, String subject, String messageBody) {
        this.context = context;

        this.fromAddress = fromAddress;
        this.replyToAddress = addressTo;
        this.subject = subject;
        this.messageBody = messageBody;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        // ProgressDialog theme support
        String DEF_PRIMARY_COLOR = "#222222";
        int ACCENT = Color.parseColor(DEF_PRIMARY_COLOR);
        progressDialog = new ProgressDialog(context,R.style.ProgressDialogTheme);

        progressDialog.setIndeterminate(false);
        // The user can't close it, so it stays up until onPostExecute dismisses it after the send
        // attempt.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Looked up after show(), once the dialog's content views exist.
        TextView message = progressDialog.findViewById(android.R.id.message);
        message.setTextColor(context.getResources().getColor(R.color.white));
        message.setText(Html.fromHtml("Sending message, Please wait.."));
    }

    @Override
    public Void doInBackground(Void... params) {
        Properties props = new Properties();
        // System properties can override the host and port; otherwise the defaults apply. The same
        // port value feeds both the SSL socket factory and mail.smtp.port, so both settings point
        // at one port.
        props.put("mail.smtp.host", System.getProperty("tinycompass.smtp.host", "smtp.gmail.com"));
        props.put("mail.smtp.socketFactory.port", System.getProperty("tinycompass.smtp.port", "465"));
        props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.port", System.getProperty("tinycompass.smtp.port", "465"));
        props.setProperty("mail.transport.protocol", "smtp");

        // force use of ssl
        props.put("mail.smtp.socketFactory.fallback", "false");

        // Closes the connection without waiting for the server's reply to QUIT.
        props.setProperty("mail.smtp.quitwait", "false");

        Session session = Session.getInstance(props,
                new FallbackMailAuthenticator(this));

        try {
            MimeMessage mm = new MimeMessage(session);

            mm.setText(fromAddress);

            // Strict parsing means a malformed address throws AddressException, a
            // MessagingException subclass, so control jumps to the catch below and nothing is
            // sent.
            InternetAddress[] replyToAddressInternet = InternetAddress.parse(replyToAddress, true);

            // Reply-To header value built from the parsed addresses
            String replyCompatibleText = InternetAddress.toString(replyToAddressInternet);
            // InternetAddress.toString returns null for an empty array, for example when the
            // reply-to string is empty, and then no Reply-To header is kept.
            if (replyCompatibleText == null)
                mm.removeHeader("Reply-To");
            else
                mm.setHeader("Reply-To", replyCompatibleText);

            mm.addRecipient(Message.RecipientType.TO, new InternetAddress("feedback@mail.example"));
            mm.addRecipient(Message.RecipientType.CC, new InternetAddress("copy@mail.example"));

            // Subject line for the email
            mm.setSubject(subject);

            // Body for the email
            mm.setText(messageBody);

            Transport.send(mm);
        }
        catch (MessagingException mex) {
            mex.printStackTrace();
            // Read later by onPostExecute on the UI thread; null there means the send succeeded.
            failure = mex;
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        progressDialog.dismiss();
        Toast.makeText(context, failure == null ? "Message Sent Successfully." : "Sending failed, please try again.", Toast.LENGTH_SHORT).show();
    }
}
