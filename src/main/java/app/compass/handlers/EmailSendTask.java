/*
 * Sends one feedback mail over SMTP-over-SSL while a progress dialog blocks the screen.
 * onPreExecute shows the non-cancelable dialog on the UI thread. doInBackground builds and sends
 * the MimeMessage off the UI thread and records any MessagingException in failure. onPostExecute
 * closes the dialog and picks a success or failure toast from that field. The host, port and
 * account come from system properties, falling back to built-in host and port values.
 */
package app.compass.handlers;

import android.annotation.SuppressLint;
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

/**
 * A background task that sends a message through Gmail's SMTP Server.
 * The mail carries a reply address, a subject text and the message body.
 *
 */
public class EmailSendTask extends AsyncTask<Void, Void, Void> {

    /**
     * Held for the whole task only to show the dialog and toasts.
     */
    @SuppressLint("StaticFieldLeak")
    public final android.content.Context mActivity;
    public final String body;
    public final String subject;
    public final String replyAddress;
    public final String senderName;
    /**
     * Set in onPreExecute and dismissed in onPostExecute, which rely on that order.
     */
    public android.app.ProgressDialog progressDialog;
    /** Why the send failed, or null once it went out. */
    public MessagingException failure;

    public EmailSendTask(android.content.Context context, String subject, String replyTo, String messageBody, String senderName)
    {
        this.mActivity = context;
        this.subject = subject;
        this.replyAddress = replyTo;
        this.body = messageBody;
        this.senderName = senderName;
    }

    @Override
    public void onPreExecute()
    {
        super.onPreExecute();
        progressDialog = new android.app.ProgressDialog(mActivity, R.style.ProgressDialogTheme);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The message view is looked up after show because the dialog's views exist only once it
        // is shown.
        TextView tv = progressDialog.findViewById(android.R.id.message);
        tv.setTextColor(mActivity.getResources().getColor(R.color.white));
        tv.setText(Html.fromHtml("Sending message, Please wait.."));
    }

    @Override
    public Void doInBackground(Void... v)
    {
        // Mail properties
        Properties props = new Properties();
        // The tinycompass.smtp.host property overrides the host. One property,
        // tinycompass.smtp.port, sets both the socket-factory port and the SMTP port, so the two
        // stay equal.
        props.put("mail.smtp.host", System.getProperty("tinycompass.smtp.host", "smtp.gmail.com"));
        props.put("mail.smtp.socketFactory.port", System.getProperty("tinycompass.smtp.port", "465"));
        props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.port", System.getProperty("tinycompass.smtp.port", "465"));
        props.setProperty("mail.transport.protocol", "smtp");
        // With fallback off, a failed SSL socket is not retried as a plain connection.
        props.put("mail.smtp.socketFactory.fallback", "false");
        // quitwait false lets the send return without waiting for the server's reply to QUIT.
        props.setProperty("mail.smtp.quitwait", "false");

        // Get session
        Session session = Session.getInstance(props, new MailAuthenticator(this));
        try {
            // Instantiate a new MimeMessage and fill it with the required information
            MimeMessage message = new MimeMessage(session);
            message.setText(subject);
            // parse in strict mode throws AddressException, a MessagingException, on a malformed
            // reply address. An empty one gives an empty array, for which toString returns null.
            String replyToStr = InternetAddress.toString(InternetAddress.parse(replyAddress, true));
            if (replyToStr == null) {
                message.removeHeader("Reply-To");
            } else {
                message.setHeader("Reply-To", replyToStr);
            }
            // Recipient's email ID needs to be mentioned.
            message.addRecipient(Message.RecipientType.TO, new InternetAddress("feedback@app-mail.example"));
            message.addRecipient(Message.RecipientType.CC, new InternetAddress("team@app-mail.example"));
            message.setSubject(body);
            message.setText(senderName);

            // Transport.send connects, authenticates through MailAuthenticator, sends and closes;
            // it blocks, which is why it runs here.
            Transport.send(message); // Send message
        } catch (MessagingException e) {
            e.printStackTrace();
            // Only MessagingException is recorded. Any other exception is not caught here.
            failure = e;
        }
        return null;
    }

    @Override
    public void onPostExecute(Void v)
    {
        super.onPostExecute(v);
        progressDialog.dismiss(); //  hide dialog
        // failure is null only when send returned without throwing.
        Toast.makeText(mActivity, failure == null ? "Received successfully, Thank you." : "Sending failed, please try again.", Toast.LENGTH_SHORT).show();
    }
}
