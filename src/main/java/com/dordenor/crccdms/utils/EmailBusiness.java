/*
 * Sends a plain-text error-log email over SMTP with authentication and required STARTTLS, and
 * reports the outcome as a boolean instead of throwing. The sender display name and the subject
 * both carry the device phone number. The inner authenticator supplies one fixed credential pair
 * to both the session and the explicit connect.
 */
package com.dordenor.crccdms.utils;

import android.util.Log;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class EmailBusiness {

    /**
     * Returns true once Transport.send completes. Any exception from building addresses, setting
     * up the message, connecting or sending is logged under the tag sendmail and becomes false.
     */
    public boolean sendEmail(String devicePhoneNumber, String message) {
        Properties props = new Properties();
        props.put("mail.smtp.protocol","smtp");
        props.put("mail.smtp.auth","true");
        props.put("mail.smtp.host", "smtp.163.com");
        props.put("mail.smtp.port", "25");
        props.put("mail.smtp.starttls.enable", "true");
        props.put("mail.smtp.starttls.required", "true");

        PassAuthenticator passAuthenticator = new PassAuthenticator();
        Session session = Session.getInstance(props, passAuthenticator);
        try {
            InternetAddress from = new InternetAddress("app-sender@mailer.example",devicePhoneNumber);
            InternetAddress to = new InternetAddress("support@receiver.example","Support Team");
            MimeMessage msg = new MimeMessage(session);

            msg.setText(message);
            msg.setSubject("文档APP：来自"+devicePhoneNumber+"的报错日志");

            msg.setFrom(from);

            msg.addRecipient(Message.RecipientType.TO,to);

            msg.saveChanges();

            Transport transport = session.getTransport("smtp");

            transport.connect("smtp.163.com", passAuthenticator.getPasswordAuthentication().getUserName(), passAuthenticator.getPasswordAuthentication().getPassword());

            // The static send opens its own connection from the message's session, using the
            // session properties and the authenticator passed to Session.getInstance.
            Transport.send(msg);
            transport.close();
            return true;
        }catch(Exception e) {
            Log.e("sendmail","发送失败:"+e.getMessage());
            return false;
        }
    }

    public class PassAuthenticator extends Authenticator {
        @Override
        public PasswordAuthentication getPasswordAuthentication() {
            return new PasswordAuthentication("YOUR_SMTP_USERNAME", "YOUR_SMTP_PASSWORD");
        }
    }
}
