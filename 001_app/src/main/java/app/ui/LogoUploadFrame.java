/*
 * Single shared window that shows the current company's logo and lets the player pick and upload a
 * new one. refreshLogo relabels the controls in the chosen language, looks up the logo path for
 * GameState's branch id, shows that logo scaled to 50 by 50, and then makes the window visible.
 * uploadFile sends a local file to the server as a hand-built multipart/form-data POST.
 * BrowseListener fills filePathField, and UploadListener calls uploadFile and then refreshLogo.
 */
package app.ui;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.GameState;
import app.ImagePanel;
import app.LogoCache;
import app.Settings;

import org.jdesktop.layout.GroupLayout;

public final class LogoUploadFrame
extends JFrame {
    private static final LogoUploadFrame instance = new LogoUploadFrame();
    private javax.swing.JButton browseButton;
    private JButton uploadButton;
    private JLabel currentLogoLabel;
    private JLabel newLogoLabel;
    private JLabel fileLabel;
    /**
     * Package-visible so that BrowseListener can write the chosen path and UploadListener can read
     * it.
     */
    JTextField filePathField;

    public static LogoUploadFrame getInstance() {
        return instance;
    }

    private LogoUploadFrame() {
        this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        LogoUploadFrame logoUploadFrame = this;
        logoUploadFrame.currentLogoLabel = new JLabel();
        logoUploadFrame.newLogoLabel = new JLabel();
        logoUploadFrame.fileLabel = new JLabel();
        logoUploadFrame.filePathField = new JTextField();
        logoUploadFrame.browseButton = new javax.swing.JButton();
        logoUploadFrame.uploadButton = new JButton();
        // 2 is DISPOSE_ON_CLOSE.
        this.setDefaultCloseOperation(2);
        this.setTitle("Advanced Omnibus Driver (Example Studio)");
        this.setResizable(false);
        logoUploadFrame.currentLogoLabel.setFont(new Font("Tahoma", 0, 14));
        logoUploadFrame.currentLogoLabel.setHorizontalAlignment(0);
        logoUploadFrame.currentLogoLabel.setText("Aktuelles Logo des Betriebs");
        logoUploadFrame.newLogoLabel.setFont(new Font("Tahoma", 1, 15));
        logoUploadFrame.newLogoLabel.setHorizontalAlignment(0);
        logoUploadFrame.newLogoLabel.setText("Neues Logo hochladen");
        logoUploadFrame.fileLabel.setFont(new Font("Tahoma", 0, 12));
        logoUploadFrame.fileLabel.setText("Datei");
        logoUploadFrame.filePathField.setFont(new Font("Tahoma", 0, 10));
        logoUploadFrame.browseButton.setText("...");
        logoUploadFrame.browseButton.addActionListener(new BrowseListener(logoUploadFrame));
        logoUploadFrame.uploadButton.setFont(new Font("Tahoma", 0, 14));
        logoUploadFrame.uploadButton.setText("Hochladen");
        logoUploadFrame.uploadButton.addActionListener(new UploadListener(logoUploadFrame));
        // This GroupLayout takes alignments and gaps as plain numbers; -1 is the default size, -2
        // the preferred size, and 32767 lets a component stretch.
        GroupLayout groupLayout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(groupLayout);
        groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(1).add(groupLayout.createSequentialGroup().addContainerGap().add(groupLayout.createParallelGroup(1).add(logoUploadFrame.uploadButton, -1, -1, 32767).add(logoUploadFrame.currentLogoLabel, -2, 400, -2).add(logoUploadFrame.newLogoLabel, -1, -1, 32767).add(groupLayout.createSequentialGroup().add(logoUploadFrame.fileLabel).addPreferredGap(1).add(logoUploadFrame.filePathField, -2, 311, -2).addPreferredGap(0).add(logoUploadFrame.browseButton, -2, 25, -2).add(0, 0, 32767))).addContainerGap()));
        // The parallel group here puts the file label, path field and browse button on one row.
        groupLayout.setVerticalGroup(groupLayout.createParallelGroup(1).add(groupLayout.createSequentialGroup().addContainerGap().add(logoUploadFrame.currentLogoLabel, -2, 55, -2).add(22, 22, 22).add(logoUploadFrame.newLogoLabel).add(18, 18, 18).add(groupLayout.createParallelGroup(3).add(logoUploadFrame.fileLabel).add(logoUploadFrame.filePathField, -2, -1, -2).add(logoUploadFrame.browseButton)).addPreferredGap(0, -1, 32767).add(logoUploadFrame.uploadButton, -2, 34, -2).addContainerGap()));
        this.pack();
        this.setLocationRelativeTo(null);
    }

    /**
     * Needs GameState's branch id to be set. If the logo list cannot be loaded, it shows the
     * no-connection message and returns without showing the window; every other path ends by
     * showing it.
     */
    public final void refreshLogo() {
        this.newLogoLabel.setText(Settings.getLanguage().equals("deu") ? "Neues Logo hochladen" : (Settings.getLanguage().equals("cz") ? "Nahr\u00e1t nov\u00e9 logo" : "Upload new logo"));
        this.fileLabel.setText(Settings.getLanguage().equals("deu") ? "Datei" : (Settings.getLanguage().equals("cz") ? "Soubor" : "File"));
        this.uploadButton.setText(Settings.getLanguage().equals("deu") ? "Hochladen" : (Settings.getLanguage().equals("cz") ? "Nahr\u00e1t" : "Upload"));
        String logoPath;
        try {
            LogoCache.loadLogoList();
            // Set only once the list has loaded; an empty path overwrites it below with the
            // no-logo message.
            this.currentLogoLabel.setText(Settings.getLanguage().equals("deu") ? "Aktuelles Logo des Betriebs" : (Settings.getLanguage().equals("cz") ? "Aktu\u00e1ln\u00ed logo spole\u010dnosti" : "Current logo of the company"));
            logoPath = LogoCache.getLogoPath(GameState.getBranchId());
        }
        catch (IOException ioException) {
            DriverUtils.showNoConnectionMessage();
            return;
        }
        try {
            // An empty path means the company has no logo, so the icon is cleared.
            if (logoPath.isEmpty()) {
                this.currentLogoLabel.setText(LocalizedStrings.getNoCompanyLogoMessage());
                this.currentLogoLabel.setIcon(null);
            } else {
                // The path is read as a local file; any exception from reading, decoding or
                // resizing lands in the catch below.
                BufferedImage bufferedImage = ImageIO.read(new File(logoPath));
                this.currentLogoLabel.setIcon(new ImageIcon(DriverUtils.resizeImage(bufferedImage, 50, 50)));
                this.currentLogoLabel.setSize(400, 55);
            }
        }
        catch (Exception exception) {
            // A logo that cannot be shown is reported as an unsupported image, and the server is
            // asked to remove it for this branch. The label falls back to the no-logo text whether
            // or not that request succeeds.
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), "Unsupported image type!");
            try {
                WebApiClient.postApiText("aktion.php", "a=logoEntfernen&betriebid=" + GameState.getBranchId(), true);
            }
            catch (IOException removeException) {
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), removeException.getLocalizedMessage());
            }
            this.currentLogoLabel.setText(LocalizedStrings.getNoCompanyLogoMessage());
            this.currentLogoLabel.setIcon(null);
        }
        this.setVisible(true);
    }

    /**
     * Posts the file as a single-part multipart/form-data body to api/upload.php under targetName.
     * Every exception is printed and passed on to the caller. The whole file is held in memory.
     */
    static void uploadFile(String filePath, String targetName) throws IOException {
        OutputStream outputStream = null;
        InputStream inputStream = null;
        FileInputStream fileInputStream = null;
        try {
            // targetName goes into the query string as given, without encoding.
            URL url = new URL(WebApiClient.getFileBaseUrl() + "api/upload.php?dateiname=" + targetName);
            System.out.println("url:" + url);
            URLConnection connection = url.openConnection();
            connection.setDoOutput(true);
            // The buffer is sized from available(), which for a local file is its remaining
            // length, and it is filled by a single read call.
            byte[] fileBytes = new byte[(fileInputStream = new FileInputStream(new File(filePath))).available()];
            fileInputStream.read(fileBytes);
            // multipart body: header part, file bytes, closing boundary
            String header = "";
            header = header + "-----------------------------4664151417711\r\n";
            // The filename field carries the full local path, and the part is always labelled
            // image/jpeg whatever the file type.
            header = header + "Content-Disposition: form-data; name=\"uploadedfile\"; filename=\"" + filePath + "\"\r\n";
            header = header + "Content-Type: image/jpeg\r\n";
            header = header + "\r\n";
            String footer = "";
            footer = footer + "\r\n-----------------------------4664151417711--\r\n";
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=---------------------------4664151417711");
            // Length is the header and footer character counts plus the file's byte count; this
            // matches the bytes written as long as getBytes encodes each header and footer
            // character as one byte.
            connection.setRequestProperty("Content-Length", String.valueOf(header.length() + footer.length() + fileBytes.length));
            System.out.println("open os");
            // getOutputStream opens the connection, so the request properties above must be set
            // before this call.
            outputStream = connection.getOutputStream();
            System.out.println(header);
            outputStream.write(header.getBytes());
            int offset = 0;
            int chunkSize = 1024;
            // Writes in chunks of at most 1024 bytes and shrinks the last one: a 2500-byte file
            // goes out as 1024, 1024 and 452. For an empty file the loop runs once with a chunk of
            // 0 and writes nothing.
            do {
                System.out.println("write:" + offset);
                if (offset + chunkSize > fileBytes.length) {
                    chunkSize = fileBytes.length - offset;
                }
                outputStream.write(fileBytes, offset, chunkSize);
            } while ((offset += chunkSize) < fileBytes.length);
            System.out.println("written:" + offset);
            System.out.println(footer);
            outputStream.write(footer.getBytes());
            outputStream.flush();
            System.out.println("open is");
            // Reading the response completes the request; for an HTTP URL an error status makes
            // getInputStream throw IOException.
            inputStream = connection.getInputStream();
            byte[] readBuffer = new byte[512];
            int bytesRead;
            // The reply is printed and not returned, so the caller sees only whether an exception
            // was thrown. The loop ends when read returns -1 at the end of the stream.
            do {
                System.out.println("READ");
                if ((bytesRead = inputStream.read(readBuffer)) > 0) {
                    String response = new String(readBuffer, 0, bytesRead);
                    System.out.println(response);
                }
            } while (bytesRead > 0);
            System.out.println("DONE");
        }
        catch (Exception exception) {
            exception.printStackTrace();
            // Rethrowing a caught Exception fits the throws IOException clause because the try
            // body can only throw IOException and unchecked exceptions.
            throw exception;
        }
        finally {
            System.out.println("Close connection");
            // Each close sits in its own try: a stream that was never opened is still null, and
            // the empty catch swallows the resulting exception so the other streams still get
            // closed.
            try {
                outputStream.close();
            }
            catch (Exception closeException) {
            }
            try {
                inputStream.close();
            }
            catch (Exception closeException) {
            }
            try {
                fileInputStream.close();
            }
            catch (Exception closeException) {
            }
        }
    }
}
