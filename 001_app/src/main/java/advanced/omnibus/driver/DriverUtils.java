/*
 * Static helpers for the client: line-based file I/O in an 8-bit charset with BOM skipping,
 * directory walks, date and time string conversions, Swing dialogs, and web-API calls that fill or
 * update GameState (rewards, rankings, server time, game-server sockets). Many helpers swallow
 * errors and return an empty list, an empty string, null, -1 or false instead of throwing, so
 * callers have to check results. Several methods chain: getServerDate runs
 * requestServerTimeAndDate, fetchServerdate, isoToGermanDate and parseGermanDate in that order and
 * stores the server's start time in GameState along the way, and checkNewRewards ends by calling
 * loadRewards. Trial state lives in a registry value, a set of marker files under the game path
 * and a server record; isTrialActivated checks them in that order, and activateTrial writes the
 * first two.
 */
package advanced.omnibus.driver;

import app.CoordinateReaderThread;
import app.GameState;
import app.GameTime;
import app.RegistryAccess;
import app.ServerPoller;
import app.Settings;
import app.loader.Cell;
import app.loader.Entry;
import app.loader.MapManager;
import app.loader.MapSchedule;
import app.text.LocalizedStrings;
import app.ui.MinimapWindow;
import app.ui.RankEntry;

import formulare.Kaufen;
import formulare.MainFrame;
import formulare.PurchaseFrame;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.nio.channels.FileChannel;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import net.sf.sevenzipjbinding.IInArchive;
import net.sf.sevenzipjbinding.SevenZip;
import net.sf.sevenzipjbinding.SevenZipException;
import net.sf.sevenzipjbinding.impl.RandomAccessFileInStream;

/**
 * Holds only static members and no fields of its own, so any state these helpers touch lives in
 * GameState, Settings, the registry or the files they read and write.
 */
public class DriverUtils
{
    
    /**
     * Joins the JVM working directory and the argument with a backslash, giving a Windows-style
     * path; an empty argument yields the directory plus a trailing backslash, which
     * isOmniNavigationInstalled relies on when it strips the last character.
     */
    public static String resolveAppPath(String extended_path)
    {
        return(System.getProperty("user.dir") + "\\" + extended_path);
    }
    
    /**
     * Determines a random number between, or inclusive of these given numbers.
     */
    public static int randomInRange(int Min, int Max)
    {
        // Math.random() lies in [0,1), so rounding the scaled value gives 0 to Max-Min; for Min 3
        // and Max 7 that is 0..4, then 3..7 after adding Min. With Max below Min the span is
        // negative and results still fall between the two, e.g. Min 7, Max 3 gives 3..7.
        int Base = (int) Math.round(Math.random()*(Max - Min));
        int Random = Base + Min;
        return(Random);
    }
    
    /**
     * Uses ISO-8859-15, the same default as writeLines, so a file written by writeLines reads back
     * line for line.
     */
    public static ArrayList<String> readLines(String Pfad)
    {
        return(readLinesWithEncoding(Pfad, "ISO-8859-15"));
    }
    
    /**
     * Returns the file's lines without terminators, since readLine splits on \n, \r and \r\n. A
     * missing or unreadable file, an unknown charset name (UnsupportedEncodingException is an
     * IOException) or a read error is swallowed and yields the lines gathered so far, often an
     * empty list, never null.
     */
    public static ArrayList<String> readLinesWithEncoding(String Pfad, String Charset)
    {
        BufferedReader buffreader = null;
        InputStreamReader ir = null;
        FileInputStream fis = null;
        ArrayList Zeilen = new ArrayList();
        String Zeile = "";
        
        try 
        {
            fis = new java.io.FileInputStream(Pfad);
            ir = new java.io.InputStreamReader(fis, Charset);
            buffreader = new java.io.BufferedReader(ir);
            
            try 
            {
                //Prüfen, ob eine BOM enthalten ist. Wenn ja, ignorieren.
                buffreader.mark(1);
                char[] first = new char[1];
                buffreader.read(first);
                // mark(1) allows one character to be pushed back. If the first character is not
                // U+FEFF, reset puts it back for readLine; an empty file leaves first[0] as '\0',
                // so it resets too and the loop below reads nothing.
                if(first[0] != '\uFEFF')
                {
                    buffreader.reset(); 
                }
            }
            catch(IOException ex)
            {

            }
            while ((Zeile = buffreader.readLine()) != null) 
            {
                Zeilen.add(Zeile);
            }           
        }        
        catch (IOException ex) 
        {
        }  
        finally
        {
            // Each stream is closed in its own try, so a failure while closing one still lets the
            // others be closed.
            if(fis != null)
            {
                try 
                {
                    fis.close();
                } 
                catch (IOException ex) 
                {
                    
                }
            }
            if(ir != null)
            {
                try 
                {
                    ir.close();
                } 
                catch (IOException ex) 
                {
                    
                }
            }
            if(buffreader != null)
            {
                try 
                {
                    buffreader.close();
                } 
                catch (IOException ex) 
                {
                    
                }
            }
        }     
        return(Zeilen); 
    }
    
    
    /**
     * Writes with ISO-8859-15; the three-argument overload holds the error handling.
     */
    public static void writeLines(ArrayList Zeilen, String Pfad)
    {
        writeLines(Zeilen, Pfad, "ISO-8859-15");
    }
    
                    
    /**
     * Replaces the file's contents, ending every line, the last one included, with \r\n. Each
     * element must be a String: another type throws ClassCastException, which is not caught. I/O
     * failures such as a missing parent folder are swallowed, so the caller cannot tell whether
     * anything was written; an empty list leaves an empty file.
     */
    public static void writeLines(ArrayList Zeilen, String Pfad, String Charset)
    {
        OutputStreamWriter fw = null;
        try 
        {
            File bat = new File(Pfad);
            // createNewFile only creates an absent file; the FileOutputStream below truncates an
            // existing one either way.
            bat.createNewFile();
            fw = new OutputStreamWriter(new FileOutputStream(bat), Charset); 
            
            for(Object Objektzeile : Zeilen) //für jede Zeile
            {
                fw.write((String) Objektzeile + "\r\n");
            }
        } 
        catch (IOException ex) 
        {
        }
        finally
        {
            if(fw != null)
            {
                try
                {
                    fw.flush();
                    fw.close();
                }
                catch(IOException ex)
                {
                    
                }
            }
        }  
    }
    
    /**
     * Lists a single directory level; with an empty type every file passes the filter.
     */
    public static ArrayList<File> listFiles(String Path, boolean OnlyDirectory)
    {
        return(listFiles(Path, OnlyDirectory, ""));
    }
    
    /**
     * With OnlyDirectory true only subdirectories are returned, otherwise only files. A file
     * passes when its whole path string ends with '.' plus FileTyp, case-sensitively, or when
     * FileTyp is empty: for "txt", "notes.txt" passes and "notes.TXT" does not. A path that is not
     * a readable directory makes listFiles return null, giving an empty list.
     */
    public static ArrayList<File> listFiles(String Path, boolean OnlyDirectory, String FileTyp)
    {
        File dir = new File(Path);
        File[] Dateien = dir.listFiles();
        ArrayList Ergebnis = new ArrayList();
        if(Dateien != null)
        {
            for(int i=0; i < Dateien.length; i++)
            {
                if(Dateien[i].isDirectory())
                {
                    if(OnlyDirectory)
                    {
                        Ergebnis.add(Dateien[i]);
                    }
                }
                else
                {
                    if(!OnlyDirectory)
                    {
                        if(Dateien[i].toString().endsWith("." + FileTyp) || FileTyp.equals(""))
                        {
                            Ergebnis.add(Dateien[i]);
                        }
                    }
                }
            }
        }
        return(Ergebnis);
    }
    
    public static ArrayList<File> collectFiles(String Path, boolean OnlyDirectory, String FileTyp, boolean IncludeSubDirectorys)
    {
        return(collectFiles(Path, OnlyDirectory, FileTyp, IncludeSubDirectorys, false, false));
    }
    
    public static ArrayList<File> collectFiles(String Path, boolean OnlyDirectory, String FileTyp, boolean IncludeSubDirectorys, boolean ParallelExport)
    {
        return(collectFiles(Path, OnlyDirectory, FileTyp, IncludeSubDirectorys, ParallelExport, false));
    }
     
    
    /**
     * OnlyDirectory becomes the recursion flag of the top level only: when true the walk enters
     * Path's immediate subdirectories, and it goes deeper only if IncludeSubDirectorys is true.
     * Matching files are collected from every visited directory, and directories themselves are
     * added only with ExportSubDirSeperately. Example: OnlyDirectory true and IncludeSubDirectorys
     * false collect the files of Path and of its children, not of its grandchildren.
     */
    public static ArrayList<File> collectFiles(String Path, boolean OnlyDirectory, String FileTyp, boolean IncludeSubDirectorys, boolean ParallelExport, boolean ExportSubDirSeperately)
    {
        ArrayList Result = new ArrayList();
        collectFiles(Path, OnlyDirectory, FileTyp, Result, ParallelExport, IncludeSubDirectorys, ExportSubDirSeperately);
        // ExportThread.joinAll runs after the walk has returned and before Result is handed back;
        // in parallel mode subtrees go to ExportThread instances instead of being walked on this
        // thread.
        ExportThread.joinAll();
        return(Result);
    }
    
    /**
     * Forwards with top-level recursion on, threads off and directory export off, so Path's
     * immediate subdirectories are walked sequentially and deeper levels only with
     * IncludeSubDirectorys; this path does not call joinAll.
     */
    protected static void collectFiles(String Path, boolean OnlyDirectory, String FileTyp, ArrayList Result, boolean ParallelExport, boolean IncludeSubDirectorys)
    {
        collectFiles(Path, true, FileTyp, Result, false, IncludeSubDirectorys, false);
    }
    
    /**
     * Shared recursion behind all overloads. Result is handed to every ExportThread started here,
     * which is why each add locks on the list itself. A thread receives IncludeSubDirectorys but
     * not ExportSubDirSeperately.
     */
    private static void collectFiles(String Path, boolean RekursiverDurchlauf, String FileTyp, ArrayList Result, boolean ParallelExport, boolean IncludeSubDirectorys, boolean ExportSubDirSeperately)
    {
        File dir = new File(Path);
        File[] Dateien = dir.listFiles();
        
        if(Dateien != null)
        {
            for(int i=0; i < Dateien.length; i++)
            {
                if(Dateien[i].isDirectory())
                {
                    if(ExportSubDirSeperately)
                    {
                        synchronized(Result)
                        {
                            Result.add(Dateien[i]);
                        }
                    }
                    
                    if(RekursiverDurchlauf)
                    {
                        if(ParallelExport)
                        {
                            new ExportThread(Dateien[i].getAbsolutePath(), FileTyp, Result, IncludeSubDirectorys).start();
                        }
                        else
                        {
                            // The child's recursion flag is IncludeSubDirectorys, so every level
                            // below the first depends on that flag alone.
                            collectFiles(Dateien[i].getAbsolutePath(), IncludeSubDirectorys, FileTyp, Result, false, IncludeSubDirectorys, ExportSubDirSeperately);
                        }
                    }
                }
                else
                {
                    // Same suffix-or-empty rule as listFiles, case-sensitive on the whole path
                    // string.
                    if(Dateien[i].toString().endsWith("." + FileTyp) || FileTyp.equals(""))
                    {
                        synchronized(Result)
                        {
                            Result.add(Dateien[i]);
                        }
                    }
                }
            }
        }
    }
 
    /**
     * True for directories as well as for files.
     */
    public static boolean fileExists(String FullPath)
    {
        File checkthis = new File(FullPath);
        return(checkthis.exists());
    }
    
    /**
     * An empty list makes writeLines create the file or truncate it to zero bytes.
     */
    public static void createEmptyListFile(String filename)
    { 
        ArrayList filecontents = new ArrayList();
        writeLines(filecontents, filename);        
    }
    
    /**
     * Absent paths are skipped; the boolean from delete is not read, so a delete that does not
     * happen, for example on a non-empty directory, gives the caller no signal.
     */
    public static void deleteFile(String Path)
    {
        File del;
        if((del = new File(Path)).exists()) 
        {
            del.delete();
        }
    }
    
    /**
     * renameTo's result is not checked, so when the rename does not happen the old file stays
     * where it was and the caller is not told.
     */
    public static void renameFile(String alt, String neu)
    {
        File old = new File(alt);
        old.renameTo(new File(neu));
    }
    
    /**
     * Copies the whole source through FileChannel.transferTo, creating or truncating the target.
     * An IOException while opening or copying reaches the caller; exceptions while closing the
     * channels are swallowed.
     */
    public static void copyFile(String quelle, String ziel) throws IOException
    {
        File sourceFile = new File(quelle);
        File destFile = new File(ziel);
        
        FileChannel source = null;
        FileChannel destination = null;

        try 
        {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            source.transferTo(0, source.size(), destination);
        } 
        catch(IOException e) 
        {
            // rethrow throws the same exception object; writing throw in front lets the compiler
            // see that this branch cannot complete normally.
            throw rethrow(e);
        }
        finally 
        {
            try 
            {
                if (source != null) 
                {
                    source.close();
                }
                if (destination != null) 
                {
                    destination.close();
                }
            } 
            catch(IOException e) 
            {
            }
        }
    }
    
    /**
     * Returns true at once when the path already exists, whether as file or directory. Otherwise
     * one trailing backslash is removed and only the last path element is created, because mkdir
     * does not create missing parents and returns false then. An empty path reaches charAt(-1) and
     * throws StringIndexOutOfBoundsException.
     */
    public static boolean createDirectory(String Path)
    {
        boolean success = true;
        if(!fileExists(Path))
        {
            if(Path.charAt(Path.length()-1)=='\\')
            {
                 Path = Path.substring(0,Path.length()-1);
            }
            File Pfad = new File(Path);
            success = Pfad.mkdir();
        }
        return(success);
    }
    
    /**
     * Deletes depth-first: children go before their directory, since File.delete does not remove
     * non-empty directories. A path that is not a directory, including one that does not exist,
     * goes straight to delete, and the result of each delete is not checked.
     */
    public static void deleteRecursively(String Path)
    {
        File dir = new File(Path);
        if(!dir.isDirectory())
        {
            dir.delete();
            return;
        }
        for (File file : dir.listFiles()) 
        {
            deleteRecursively(file.getAbsolutePath());
        }
        dir.delete();
    }
    
    /**
     * Title and text come from LocalizedStrings, so the dialog follows the configured language.
     */
    public static void showNoConnectionMessage()
    {
        String Title = LocalizedStrings.errorLabel();
        String Message = LocalizedStrings.noDatabaseConnectionMessage();
        showMessageDialog(Title, Message, JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * Language codes are compared exactly: "deu" and "cz" get their own text and any other value
     * the English one. The same three-way choice recurs in checkNewRewards and activateTrial.
     */
    public static void showPermissionDenied()
    {
        String Title = LocalizedStrings.errorLabel();
        String Message;
        if(Settings.getLanguage().equals("deu"))
        {
            Message = "Du hast nicht die erforderlichen Rechte!";
        }
        else if(Settings.getLanguage().equals("cz"))
        {
            Message = "Přístup odepřen!";
        }
        else
        {
            Message = "You do not have the required permissions!";
        }
        
        showMessageDialog(Title, Message, JOptionPane.ERROR_MESSAGE);
    }
    
    public static void showErrorDialog(String Title, String Message)
    {
        showMessageDialog(Title, Message, JOptionPane.ERROR_MESSAGE);
    }
    
    public static void showInfoDialog(String Title, String Message)
    {
        showMessageDialog(Title, Message, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Every dialog helper ends here. The modal dialog blocks the calling thread until dismissed,
     * and only then is the message written to the main AppLogger log.
     */
    private static void showMessageDialog(String Title, String Message, int Flag) 
    {
        JOptionPane.showMessageDialog(null, Message,  Title, Flag);
        AppLogger.getMainLog().log(Message);
    }
   
    /**
     * Reads fixed positions: characters 0-4 the year, 4-6 the month, 6-8 the day; Calendar months
     * count from zero, hence the -1. set does not touch MILLISECOND, so the result keeps the
     * milliseconds of the moment the calendar was created. The calendar is lenient, so an
     * out-of-range month or day rolls into the following month or year instead of failing.
     */
    public static Date parseCompactDate(String compactdate)
    {
       int Jahr = Integer.parseInt(compactdate.substring(0, 4));
       int Monat = Integer.parseInt(compactdate.substring(4, 6)) - 1;
       int Tag = Integer.parseInt(compactdate.substring(6, 8));
       
       Calendar Date = new GregorianCalendar();       
       Date.set(Jahr, Monat, Tag, 0, 0, 0);
       return(Date.getTime());
    }
    
    /**
     * Expects "dd.MM.yyyy": day from 0-2, month from 3-5, year from index 6 to the end, so day and
     * month must be zero-padded as formatGermanDate produces them. Milliseconds are cleared so two
     * parses of the same date are equal under Date.equals.
     */
    public static Date parseGermanDate(String germandate)
    {
        int Jahr = Integer.parseInt(germandate.substring(6));
        int Monat = Integer.parseInt(germandate.substring(3, 5));
        int Tag = Integer.parseInt(germandate.substring(0, 2));
        
        Calendar Date = new GregorianCalendar();        
        Date.set(Jahr, Monat - 1, Tag, 0, 0, 0);
        Date.set(Calendar.MILLISECOND, 0);
        return(Date.getTime());
    }
    
    
    /**
     * Builds d.M.yyyy and pads day and month by checking where the dots fall. For day 5, month 3:
     * "5.3.<year>" has a dot at index 1 and becomes "05.3.<year>"; now index 4 is a dot, so a 0
     * goes in at index 3, giving "05.03.<year>". For day 15 the first check fails and only the
     * month is padded.
     */
    public static String formatGermanDate(Date realdate)
    {
        Calendar Date = new GregorianCalendar();
        Date.setTime(realdate);
        int Jahr = Date.get(Calendar.YEAR);
        int Monat = Date.get(Calendar.MONTH) + 1;
        int Tag = Date.get(Calendar.DAY_OF_MONTH);
        String Ergebnis = String.valueOf(Tag) + "." + String.valueOf(Monat) + "." + String.valueOf(Jahr);
        if(Ergebnis.charAt(1)== '.')
        {
            Ergebnis="0" + Ergebnis;
        }
         if(Ergebnis.charAt(4) == '.')
        {
            Ergebnis = Ergebnis.substring(0,3) + "0" + Ergebnis.substring(3);
        }
        return(Ergebnis);        
    }
    
    /**
     * Calendar.add carries across month and year boundaries, and a negative Days moves backwards.
     */
    public static Date addDays(Date RealDate, int Days)
    {
        Calendar c = Calendar.getInstance(); 
        c.setTime(RealDate); 
        c.add(Calendar.DATE, Days);
        return(c.getTime());
    }
    
    /**
     * Expects hours, minutes and seconds separated by two colons; fields may have any number of
     * digits and are not range-checked. "01:30:15" gives 3600 + 1800 + 15 = 5415 seconds, returned
     * as 5,415,000 ms. Fewer than two colons makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public static long compactTimeToMillis(String compacttime)
    {
        String Stunden = compacttime.substring(0,compacttime.indexOf(":"));
        compacttime = compacttime.substring(compacttime.indexOf(":")+1);
        
        String Minuten = compacttime.substring(0,compacttime.indexOf(":"));
        compacttime = compacttime.substring(compacttime.indexOf(":")+1);
        
        String Sekunden = compacttime;
        
        long result = Integer.parseInt(Stunden) * 60 * 60 /*Stunden in Sekunden*/ ;
        result += Integer.parseInt(Minuten) * 60 /*Minuten in Sekunden*/;
        result += Integer.parseInt(Sekunden) ;
        return(result * 1000);      
    }
    
    /**
     * Whole days in the duration, truncated: "49:30:00" is 178,200,000 ms, and dividing by
     * 86,400,000 gives 2. A negative duration, possible with a leading minus sign in a field, is
     * clamped to 0.
     */
    public static int timeToDayCount(String compacttime)
    {
        int days =(int) (compactTimeToMillis(compacttime)/(24*60*60*1000));
        if(days<0)
        {
            days = 0;
        }
        return(days);
    }
    
    /**
     * Unsigned difference in fractional minutes: times 90,000 ms apart give 1.5 whichever argument
     * is later.
     */
    public static double GetMinutesBetween(GameTime time1, GameTime time2) 
    {
        double differenceInMillis = Math.abs(time1.getMillis() - time2.getMillis());
        return(differenceInMillis/60000.0);
    }
    
    /**
     * Signed: positive when time1 is later than time2, so 90,000 ms later gives 1.5 and 90,000 ms
     * earlier gives -1.5.
     */
    public static double minutesBetween(GameTime time1, GameTime time2) 
    {
        double differenceInMillis = (time1.getMillis() - time2.getMillis());
        return(differenceInMillis/60000.0);
    }
    
    /**
     * Strictly earlier; equal instants give false, which decides the boundary cases in
     * isBetweenCompatible.
     */
    public static boolean isBefore(GameTime time1, GameTime time2)
    {
        //if time1 is before time2
        if(time1.getMillis() < time2.getMillis())
        {
            return(true);
        }
        return(false);
    }
    
    /**
     * Looks only at the last path element, so dots in directory names are not considered:
     * "archive.tar.gz" gives "gz", and a name without a dot or ending in a dot gives "".
     */
    public static String getFileExtension(String Path)
    {
        File tempfile = new File(Path);
        String name = tempfile.getName();
        if(!name.contains("."))
        {
            return("");
        }       
        int startindex = name.lastIndexOf(".")+1; 
        return(name.substring(startindex));        
    }
    
    public static String getFileName(String Path)
    {
        File tempfile = new File(Path);
        return(tempfile.getName());                
    }
    
    /**
     * Appends a backslash to the parent so a file name can be concatenated directly.
     */
    public static String getParentDirectory(String Path)
    {
        File tempfile = new File(Path);      
        return(tempfile.getParent() + "\\");        
    }
    
    public static void downloadFile(String url, String destination)
    {
        downloadFile(url, destination, null);
    }
    
    /**
     * Streams the response body into destination in 1 KB chunks. Only spaces are escaped before
     * the URL is parsed; other characters pass through as given. Failures are logged to
     * java.util.logging and the main AppLogger log instead of being thrown, and bytes already
     * written stay in the file.
     */
    public static void downloadFile(String url, String destination, JProgressBar bar)
    {
        try 
        {
            // Progress bar updates are posted with invokeLater because this method may run off the
            // event dispatch thread, and Swing components are only to be changed on that thread.
            SwingUtilities.invokeLater(new Runnable() {
				
				@Override
				public void run() {
					if(bar != null)
					{					
						bar.setValue(0);					
					}
				}
			});
            String URL = url.replace(" ", "%20");
            URL Url = null;
            Url = new URL(URL);
            URLConnection connection = Url.openConnection();
            // Request headers have to be added before getInputStream opens the connection;
            // URLConnection rejects them with IllegalStateException afterwards.
            connection.addRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.0)");
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(destination);
            byte[] b = new byte[1024];
            int count;
            
            
            while ((count = in.read(b)) != -1) 
            {
            	// The bar advances by 1024 per read whatever count is, so its value approximates
            	// the bytes read; the caller picks the maximum.
            	if(bar!=null)
            	{
            		SwingUtilities.invokeLater(new Runnable() {					
						@Override
						public void run() {
							bar.setValue(bar.getValue() + 1024);							
						}
					});         		
            	}               	
            	out.write(b, 0, count);
            }
            in.close();
            out.close();
        } 
        catch (MalformedURLException ex) 
        {
            Logger.getLogger(DriverUtils.class.getName()).log(Level.SEVERE, null, ex);
            AppLogger.getMainLog().log(ex.getLocalizedMessage());
        } 
        catch (IOException ex) 
        {
            Logger.getLogger(DriverUtils.class.getName()).log(Level.SEVERE, null, ex);
            AppLogger.getMainLog().log(ex.getLocalizedMessage());
        }        
    }
    
    
    /**
     * True only for a non-empty string in which every character is a digit by Character.isDigit,
     * which also accepts non-ASCII digits; "-5", "1.0" and "" give false. Length is not limited,
     * so a value too large for int still gives true.
     */
    public static boolean isNumeric(String s) 
    {
        if(s == null)
        {
        	return(false);
        }
        else
        {
            if(s.isEmpty())
            {
            	return(false);
            }
            else
            {
                for(char c : s.toCharArray())
                {
                    if(!Character.isDigit(c)) 
                    {
                    	return(false);
                    }
                }
            }
        }
        
        return(true);
    }
    
    /**
     * Appends each character's code times three in decimal with no separator: "AB" has codes 65
     * and 66 and gives "195198". decodeChars can split this back only when every product has
     * exactly three digits, i.e. for codes 34 to 333.
     */
    public static String encodeChars(String Input)
    {
        String Code="";
        for(int ii = 0; ii< Input.length(); ii++)
        {
            Code = Code + (int)Input.charAt(ii)*3;
        }
        return(Code);        
    }
    
    /**
     * A string that does not parse as a URL shows an error dialog; every other case is handled by
     * openUrl.
     */
    public static void openUrlString(String url)
    {
        try 
        {
            URL Url = new URL(url);
            openUrl(Url);
        } 
        catch (MalformedURLException ex) 
        {
            String Title = LocalizedStrings.errorLabel();
            String Message = url + " could not be opened!";
            showMessageDialog(Title, Message, JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Opens the address in the system browser through java.awt.Desktop. If browsing is not
     * supported or the URL cannot be turned into a URI, an error dialog names the address; an
     * exception from browse itself is swallowed without a dialog.
     */
    public static void openUrl(URL url)
    {
        URI uri;
        try 
        {
            uri = url.toURI();
            Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
            if ((desktop != null) && desktop.isSupported(Desktop.Action.BROWSE)) 
            {
                try 
                {
                    desktop.browse(uri);
                } 
                catch (Exception ex) 
                {

                }
            }
            else
            {
                String Title = LocalizedStrings.errorLabel();
                String Message = uri.toString() + " could not be opened!";
                showMessageDialog(Title, Message, JOptionPane.ERROR_MESSAGE);
            }
        } 
        catch (URISyntaxException ex) 
        {
            String Title = LocalizedStrings.errorLabel();
            String Message = url.toString() + " could not be opened!";
            showMessageDialog(Title, Message, JOptionPane.ERROR_MESSAGE);
        }
        
    }
    
    /**
     * Gives the same output as encodeChars for every input.
     */
    public static String encodeCharsRepeated(String Input)
    {
        String Code="";
        for(int ii = 0; ii< Input.length(); ii++)
        {
            Code = Code + (int) Input.charAt(ii)*3;
        }
        return(Code);        
    }
    
    /**
     * Reverses encodeChars three digits at a time: "195198" gives 195/3 = 65 and 198/3 = 66, i.e.
     * "AB". The do-while decodes at least one group, so input shorter than three characters
     * throws; a trailing remainder of one or two digits is dropped.
     */
    public static String decodeChars(String Code)
    {
        String Text="";
        String substr;
        do
        {
            substr = Code.substring(0, 3);
            char c = (char) (Integer.parseInt(substr) / 3);
            Text = Text +c;
            Code = Code.substring(3);
        }        
        while(Code.length() > 2);
        return(Text);        
    }
    
    /**
     * Splits on \n and removes every \r, so \r\n and \n endings both work and a lone \r inside a
     * line disappears rather than breaking it. The text after the last \n is always added, so
     * "a\nb\n" gives "a", "b" and "", and a string with no \n gives one element.
     */
    public static ArrayList splitLines(String multilinestring)
    {
        ArrayList lines = new ArrayList();
        while(multilinestring.indexOf("\n")>=0)
        {
            String result = multilinestring.substring(0,multilinestring.indexOf("\n"));
            result = result.replace("\n", "");
            result = result.replace("\r", "");
            lines.add(result);
            multilinestring = multilinestring.substring(multilinestring.indexOf("\n")+1);
        }
        lines.add(multilinestring);
        return(lines);
    }
    
    /**
     * The value is wrapped in single quotes before the whole-string match, so the pattern must
     * match the quotes too: pattern '\d+' in quotes accepts the value 42, while a bare \d+ matches
     * no value at all.
     */
    public static boolean matchesPattern(String pattern, String value)
    {
        return(Pattern.matches(pattern, "'" + value + "'"));
    }
    
    /**
     * Rearranges "yyyy-MM-dd" into "dd.MM.yyyy" by position; everything from index 8 is taken as
     * the day, so the input must be the bare date.
     */
    public static String isoToGermanDate(String isodate)
    {
        String GermanDate = isodate.substring(8);
        GermanDate = GermanDate + "." + isodate.substring(5, 7);
        GermanDate = GermanDate + "." + isodate.substring(0, 4);
        return(GermanDate);
    }
    
    /**
     * Inverse of isoToGermanDate; everything from index 6 becomes the year, so the input must be
     * the bare date.
     */
    public static String germanToIsoDate(String germandate)
    {
        String IsoDate = germandate.substring(6);
        IsoDate = IsoDate + "-" + germandate.substring(3, 5);
        IsoDate = IsoDate + "-" + germandate.substring(0, 2);
        return(IsoDate);
    }
    
    public static Date getServerDate()
    {
        return(getServerDate(false));
    }
    
    /**
     * Asks the server for its timestamp, stores the time part in GameState as the start time, and
     * returns the date part at local midnight. Any failure along the chain, including the empty
     * string fetchServerdate returns on error, ends in an exception from substring or parsing and
     * gives null.
     */
    public static Date getServerDate(boolean withTime)
    {
        try 
        {
            String serverdateString = fetchServerdate();
            String germanDateTime = DriverUtils.isoToGermanDate(serverdateString);
                        
            return(DriverUtils.parseGermanDate(germanDateTime));
        } 
        catch (Exception ex) 
        {
            return(null);
        }      
    }
    
    /**
     * Cuts the reply at fixed positions: from index 11 the time, the first ten characters the
     * date. A shorter or empty reply throws inside the try, is printed to stderr, and gives "".
     */
    private static String fetchServerdate()
    {
        try 
        {
            //Format: yyyy-MM-dd HH:mm:ss
            String timeDate = requestServerTimeAndDate();
            String time = timeDate;
                        
            time = timeDate.substring(11);
            // The start time is stored before the date is cut out, so GameState changes even when
            // the caller's later parsing fails.
            GameState.setStartTime(new GameTime(time));
            timeDate = timeDate.substring(0, 10);
            return(timeDate);
        } 
        catch (Exception ex) 
        {
            System.err.println(ex.getLocalizedMessage());
        }
        return("");      
    }
    
    /**
     * Posts a=timestamp; any exception gives "", which makes fetchServerdate fail at its
     * substring.
     */
    private static String requestServerTimeAndDate()
    {
        try 
        {
            String postString = "a=timestamp";
            String serverdateString = WebApiClient.postApiText("anfordern.php" , postString, false);
            return(serverdateString);
        } 
        catch (Exception ex) 
        {
            return("");
        }        
    }
    
    /**
     * Opens the file read-only and lets SevenZipJBinding detect the archive format (null format
     * argument), returning the number of items. A missing file or an unsupported archive is
     * reported on stderr and gives -1. The finally block closes the archive before the file
     * beneath it and also runs after the successful return.
     */
    public static int countArchiveItems(String path)
    {        
        RandomAccessFile randomAccessFile = null;
        IInArchive  inArchive = null;
        try {
            randomAccessFile = new RandomAccessFile(path, "r");
            inArchive = SevenZip.openInArchive(null, new RandomAccessFileInStream(randomAccessFile));
            return(inArchive.getNumberOfItems());
        } catch (FileNotFoundException | SevenZipException e) {
        System.err.println("Error occurs: " + e);
        } finally {
        if (inArchive != null) {
            try {
                inArchive.close();
            } catch (SevenZipException e) {
                System.err.println("Error closing archive: " + e);
            }
        }
        if (randomAccessFile != null) {
            try {
                randomAccessFile.close();
            } catch (IOException e) {
                System.err.println("Error closing file: " + e);
            }
        }
        }
        return(-1);
    }
    
    /**
     * Expects "dd.MM.yyyy" and returns the German weekday name; Calendar.DAY_OF_WEEK runs from 1
     * for Sunday to 7 for Saturday. An unparseable string is logged and gives "".
     */
    public static String getWeekdayName(String Datum)
    {
        String tag = "";
        try
        {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("dd.MM.yyyy").parse(Datum));
            int day = c.get(Calendar.DAY_OF_WEEK);
            
            switch (day) 
            {
                case 1:
                    tag = "Sonntag";
                    break;
                case 2:
                    tag ="Montag";
                    break;
                case 3:
                    tag ="Dienstag";
                    break;
                case 4:
                    tag ="Mittwoch";
                    break;
                case 5:
                    tag ="Donnerstag";
                    break;
                case 6:
                    tag = "Freitag";
                    break;
                case 7:
                    tag ="Samstag";
                    break;
                default:
                    break;
            }
        } 
        catch (ParseException ex)
        {
                Logger.getLogger(DriverUtils.class.getName()).log(Level.SEVERE, null, ex);
        }
        return(tag);
    }
    
    /**
     * Scales, rounds half up with Math.round and scales back: 1.236 with 2 places gives 123.6,
     * then 124, then 1.24. A product beyond the long range makes Math.round return Long.MAX_VALUE
     * or Long.MIN_VALUE.
     */
    public static double roundTo(double val, int places) 
    {
        double factor = Math.pow(10, places);
        // Shift the decimal the correct number of places
        // to the right.
        val = val * factor;

        // Round to the nearest integer.
        long tmp = Math.round(val);
        // Shift the decimal the correct number of places
        // back to the left.
        return (double) tmp / factor;
    }
    
    /**
     * Rounds to two places and writes a decimal comma; when fewer than two digits follow the comma
     * one 0 is appended. 3.5 becomes "3,5", whose comma at index 1 is at or past length-2 = 1, so
     * "3,50"; 3.14159 becomes "3,14" and stays so.
     */
    public static String formatTwoDecimals(double val) 
    {
        val = roundTo(val, 2);
        String erg = String.valueOf(val);
        erg = erg.replace('.', ',');
        if(erg.indexOf(",") >= erg.length() - 2)
        {
            erg = erg + "0";
        }
        return erg;
    }
    
    /**
     * Turns hex into bytes, two digits per byte at positions 2i and 2i+1: "0aff" gives 0x0a and
     * 0xff, the latter stored as -1 in a signed byte. null or an odd length gives null; a non-hex
     * digit throws NumberFormatException.
     */
    private static byte[] toByteArray(String hexString) 
    {

        if(hexString==null)
        {
                return null;
        }
        int len = hexString.length();  
        if(len%2==1)
        {
                return null;
        }  
        byte[] bytes = new byte[len/2];
        for (int i = 0; i < len/2; i++) {
                bytes[i] = (byte) Integer.parseInt(hexString.substring(i<<1, (i<<1)+2),16);
        }
        return bytes;
    }

    /**
     * Decrypts hex-encoded AES-CBC data with PKCS5 padding and returns the plaintext as UTF-8. The
     * key string's bytes in the platform default charset form the AES key, so they must number 16,
     * 24 or 32, and the IV string must give 16 bytes, one AES block. Any failure, such as a wrong
     * key length, bad padding, non-hex input or a null from toByteArray reaching doFinal, gives
     * "".
     */
    public static String decryptAes(String encryptedData, String key) 
    {
        String iv = "6382604610673524";
        try{
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), "AES");
            IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());

            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
            byte[] decrypted = cipher.doFinal(toByteArray(encryptedData));
            String ret = null;
            try
            {
                ret = new String(decrypted, "UTF-8");
            }
            catch(Exception e)
            {

            }
            return ret;
        } 
        catch(Exception e)
        {
            return "";
        }
    }
    
    /**
     * Decides whether a data point's time range fits a schedule window widened by six minutes on
     * each side; the window start stays at 00:00:00 when the subtraction would go negative, and
     * the end stays at 23:59:59 when the addition would reach a full day. startwert and endwert
     * are "HH:MM". Example: window 08:00 to 09:00 becomes 07:54:00 to 09:06:00, and a data point
     * 08:30 to 08:45 starts inside it and ends before 09:06, so the result is true.
     */
    public static boolean isBetweenCompatible(String startwert, String endwert, String startdatenpunkt, String endpunktdatenpunkt)
    {
        GameTime startOSM = new GameTime("00:00:00");
        if(compactTimeToMillis(startwert + ":00")-360000>=0)//-6 Minuten
        {
            startOSM = new GameTime(compactTimeToMillis(startwert + ":00")-360000);
        }
        GameTime endpunktOSM = new GameTime("23:59:59");
        if((compactTimeToMillis(endwert + ":00") + 360000)<1000*60*60*24)//+6 Minuten
        {
            endpunktOSM.setMillis(compactTimeToMillis(endwert + ":00") + 360000);
        }
        // A length under six means "HH:MM", five characters, which gets seconds appended so
        // GameTime receives the same HH:MM:SS shape as the window ends.
        if(startdatenpunkt.length() < 6)
        {
            startdatenpunkt = startdatenpunkt + ":00";
        }
        if(endpunktdatenpunkt.length() < 6)
        {
            endpunktdatenpunkt = endpunktdatenpunkt + ":00";
        }
        GameTime startdatenpunktOSM = new GameTime(startdatenpunkt);
        GameTime endpunktdatenpunktOSM = new GameTime(endpunktdatenpunkt);
        
        boolean gtoszero = !isBefore(startdatenpunktOSM, startOSM);
        boolean stodezero = isBefore(endpunktdatenpunktOSM, endpunktOSM);
        boolean startBeforeEnd = isBefore(startdatenpunktOSM, endpunktOSM);
                 
        // A data point whose end is earlier than its start, such as one running past midnight, is
        // judged by its start alone: not before the window start and strictly before the window
        // end. Otherwise the end must also fall strictly before the window end.
        if(isBefore(endpunktdatenpunktOSM,startdatenpunktOSM))
        {
            if(gtoszero == true)
            {
                if(startBeforeEnd == true)
                {
                    return(true);
                }
            }
            return(false);
        }
        if(gtoszero == true)
        {
            if(stodezero == true && startBeforeEnd == true)
            {
                return(true);
            }
        }
        return(false);        
    } 
    
    /**
     * Scroll pane and viewport both have to be non-opaque, or the viewport paints its background
     * over what lies behind; borders are removed so no frame is drawn.
     */
    private static void makeScrollPaneTransparent(JScrollPane scrollpane)
    {
        scrollpane.setOpaque(false);
        scrollpane.getViewport().setOpaque(false);
        scrollpane.setBorder(null);
        scrollpane.setViewportBorder(null);
    }
    
    /**
     * Selects the entry of a hof file in a hof list, whose entries read "title (file)"; with
     * several such entries, the last.
     */
    public static void selectHofFile(javax.swing.JComboBox box, String fileName)
    {
        // Without a matching entry the selection stays as it was.
        for (int i = 0; i < box.getItemCount(); i++)
        {
            if (box.getItemAt(i).toString().endsWith(" (" + fileName + ")")) box.setSelectedIndex(i);
        }
    }

    /**
     * Besides opaque false, the background gets alpha 0, so any fill with the background colour
     * leaves nothing visible.
     */
    public static void makeTextAreaTransparent(JTextArea textarea, JScrollPane scrollpane)
    {
        makeScrollPaneTransparent(scrollpane);
        textarea.setOpaque(false);
        textarea.setBackground(new Color(0, 0, 0, 0));
    }
    
    public static void makeTextPaneTransparent(JTextPane textpane, JScrollPane scrollpane)
    {
        makeScrollPaneTransparent(scrollpane);
        textpane.setOpaque(false);
        textpane.setBackground(new Color(0, 0, 0, 0));
    }
    
    public static void makeListTransparent(JList list, JScrollPane scrollpane)
    {
        makeScrollPaneTransparent(scrollpane);
        list.setOpaque(false);
        list.setBackground(new Color(0, 0, 0, 0));
    }
    
    /**
     * Asks the server for the day count of the date, sent as yyyy-MM-dd. If the request fails or
     * the reply is not an integer, it counts locally: x = (reference day - date) in whole days,
     * truncated toward zero, and the result is -(x+1)+2 = 1-x. So the reference day itself gives 1
     * and a date ten days later gives 11.
     */
    public static int getDaysBetween01012000And(Date date)
    {
        String postString = "a=tageZwischen01012000Und&datum=" + germanToIsoDate(formatGermanDate(date));

        try
        {
            String result = WebApiClient.postApiText("anfordern.php", postString, false);
            return(Integer.parseInt(result));
        }
        catch(IOException | NumberFormatException ex)
        {
        }
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");      
        Date tempdate = null;
        try 
        {
            tempdate = sdf.parse("01.01.2000");           
        } 
        catch (ParseException ex) 
        {
        }
        return((int) -( ((tempdate.getTime() - date.getTime()) / (1000 * 60 * 60 * 24)) +1)+2);
    }
    
    
    /**
     * Returns the typed text, or null when the dialog is cancelled or closed.
     */
    public static String askInput(String inputString)
    {
        return(JOptionPane.showInputDialog(inputString));
    }
    
    /**
     * Only the Yes button gives true; No and closing the dialog both give false.
     */
    public static boolean askConfirm(String title, String message)
    {
        if(JOptionPane.showConfirmDialog(null, message, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
        {
            return(true);
        }
        return(false);
    }

    /**
     * Private so that the class, which has only static members, cannot be instantiated.
     */
    private DriverUtils() 
    {
        
    }
    
    /**
     * The queue is cleared before the request, so after a connection error it stays empty and the
     * no-connection dialog is shown. Each reply line holds three '#'-separated fields, two
     * integers and a string, which become a Cell in that order. A non-numeric field throws
     * NumberFormatException, which is not caught here and leaves the queue partly filled.
     */
    public static void loadRewards()
    {
        try {
            GameState.getQueue().clear();
            String postString = "a=alleRewards";
            ArrayList rewards = WebApiClient.postApiList("anfordern.php", postString, true);
            for(Object rlo : rewards)
            {
                String rl = (String) rlo;
                ArrayList temp = WebApiClient.splitString(rl,"#");
                GameState.getQueue().add(new Cell(Integer.valueOf((String)temp.get(0)), Integer.valueOf((String)temp.get(1)), (String)temp.get(2)));
            }
        } catch (IOException ex) 
        {
            showNoConnectionMessage();
            Logger.getLogger(DriverUtils.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Same pattern as loadRewards on GameState's extra list: each reply line carries four
     * '#'-separated integers that become a RankEntry in field order.
     */
    public static void loadRankings()
    {
        try 
        {
            GameState.getExtraList().clear();
            String postString = "a=rangInformationen";
            ArrayList rangks2d = WebApiClient.postApiList("anfordern.php", postString, false);
            for(Object rlo : rangks2d)
            {
                String rl = (String) rlo;
                ArrayList temp = WebApiClient.splitString(rl,"#");
                GameState.getExtraList().add(new RankEntry(Integer.parseInt((String)temp.get(0)), Integer.parseInt((String)temp.get(1)), Integer.parseInt((String)temp.get(2)),Integer.parseInt((String)temp.get(3))));
            }
        } catch (IOException ex) 
        {
            showNoConnectionMessage();
            Logger.getLogger(DriverUtils.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Treats each reply line as a reward id; only ids above zero show a dialog, titled in the
     * Settings language and naming the reward through LocalizedStrings. The dialogs are modal, so
     * they appear one after another, and loadRewards then reloads the queue. A connection error on
     * the first request skips that reload.
     */
    public static void checkNewRewards()
    {
        try {
            String postString = "a=neueRewardsPruefen";
            ArrayList auszeichnungenids = WebApiClient.postApiList("aktion.php", postString, true);
            for(Object li: auszeichnungenids)
            {
                String lis = (String) li;
                int rewardid = Integer.parseInt(lis);
                if(rewardid>0)
                {                    
                    String Title;
                    if(Settings.getLanguage().equals("deu"))
                    {
                        Title = "Neuer Reward freigeschaltet!";
                    }
                    else if(Settings.getLanguage().equals("cz"))
                    {
                        Title = "Nová odměna odemčena";
                    }
                    else
                    {
                        Title = "New reward unlocked";
                    }
                    String Message;
                    if(Settings.getLanguage().equals("deu"))
                    {
                        Message = LocalizedStrings.getAchievementName(rewardid) + " freigeschaltet!";
                    }
                    else if(Settings.getLanguage().equals("cz"))
                    {
                        Message = LocalizedStrings.getAchievementName(rewardid) + " odemčena!";
                    }
                    else
                    {
                        Message = LocalizedStrings.getAchievementName(rewardid) + " unlocked!";
                    }
                    showMessageDialog(Title, Message, JOptionPane.INFORMATION_MESSAGE);
                }
            }
            loadRewards();
        } 
        catch (IOException ex) 
        {
            showNoConnectionMessage();
            Logger.getLogger(DriverUtils.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
     /**
      * Connects to a loopback port with a five-second connect timeout and a ten-second read
      * timeout. On any connect failure it returns quietly and GameState's writer and reader keep
      * their previous values. On success the writer auto-flushes on println, and both streams use
      * the platform default charset.
      */
     public static void connectToLocalServer()
    {
        Socket socket = null;

        try {
            socket = new Socket();
            socket.setSoTimeout(10000);
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        SocketAddress s_addr = new InetSocketAddress("127.0.0.1", 4041);
        try {
            socket.connect(s_addr, 5000);
        } catch (Exception e) {
            return;
        }
        if (socket.isConnected()) {
            try {
                GameState.setWriter(new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream())),true));
                GameState.setReader(new BufferedReader(new InputStreamReader(socket.getInputStream())));
                System.out.println("Verbindung erfolgreich");
            }catch(IOException e)
            {
                System.out.println("Fehler beim verbinden im Verbindungsthread");
            }
        }
    }
     
     /**
      * Scales the whole source into width by height with bilinear interpolation, without keeping
      * the aspect ratio, and reuses the source's image type. A source of TYPE_CUSTOM (0), or a
      * width or height below one, makes the BufferedImage constructor throw
      * IllegalArgumentException.
      */
     public static BufferedImage resizeImage(BufferedImage originalImage, int width, int height) 
     {    
        int type = originalImage.getWidth();     
        int originalWidth = type;         
        int actualHeight = originalImage.getHeight();        
         
        BufferedImage resizedImage = new BufferedImage(width, height, originalImage.getType());
        Graphics2D g = resizedImage.createGraphics();
        
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION,RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(originalImage, 0, 0, width, height, 0, 0, originalWidth, actualHeight, null);
        g.dispose();
            
        return resizedImage;
    }
     
    /**
     * True when the session's certificate names the host among its subject alternative names. The
     * host verifiers of the program and of the updater accept a trusted host only then.
     */
    public static boolean certificateNames(String host, SSLSession session)
    {
        try {
            // Only the first peer certificate, the server's own, is examined. Each
            // alternative-name entry is a list of type and value; the value at index 1 is compared
            // case-insensitively without checking the type, and a wildcard entry is compared as
            // literal text. A certificate without the extension gives null and so false.
            Collection<List<?>> names = ((X509Certificate) session.getPeerCertificates()[0]).getSubjectAlternativeNames();
            return names != null && names.stream().anyMatch(name -> host.equalsIgnoreCase(String.valueOf(name.get(1))));
        } catch (SSLPeerUnverifiedException | CertificateParsingException e) {
            return false;
        }
    }

     /**
      * Probes write access to the system preferences root by putting, removing and flushing a
      * throwaway key; any exception, such as a SecurityException or a BackingStoreException from
      * flush, gives false.
      */
     public static boolean canWritePreferences()
     {
         boolean result = true;
         Preferences preferences = Preferences.systemRoot();
        try {
            preferences.put("foo", "bar");
            preferences.remove("foo");
            preferences.flush();
        } catch(Exception e) {
            result = false;
        }
        return(result);
     }
     /**
      * Picks a weather station code from the current business's name: exact, case-sensitive
      * matches first, where one case label ends in a space that the name must also have, then
      * substring tests in the order written, then a fixed fallback. GameState must hold a current
      * business, since getName is called on it directly.
      */
     public static String getWeatherIcao()
     {
         String currentbusiness = GameState.getCurrentBusiness().getName();
         switch(currentbusiness)
         {
             case "Ebstein":
                 return("EDST");
             case "Winsenburg 2015":
                 return("EDDV Hannover");
             case "X10 Berlin":
                 return("EDDB");
             case "Gehrten":
                 return("EDDV");
             case "Gladbeck":
                 return("EDDL");
             case "Städtedreieck ":
                 return("EDLE");
             case "Hamburg109":
                 return("EDDH");
             case "Neustedt V3":
                 return("EDDE");
             case "Ruhrau":
                 return("EDLE");
             case "Bottrop":
                 return("EDDL");
             case "Grundorf":
                 return("EDHS");
             case "Mainz":
                 return("EDFH");
             case "Lemmental":
                 return("EDDK");
             case "Spitterberg":
                 return("LOWW");
             case "Krefrath":
                 return("EDDL");
             case "Nürtingen V5":
                 return("EDST");
             case "Rheinhausen":
                 return("EDDV");
             case "Projekt_Szczecin":
                 return("EPSC");
             case "Freyfurt":
                 return("EDQM");
             case "Neuendorf":
                 return("EDVK");
             case "Tettau":
                 return("EDQC");
             case "Aachen Linie 33":
                 return("EHBK");
         }
         if(currentbusiness.contains("Ahlheim"))
         {
             return("EDFM");
         }
         
         if(currentbusiness.contains("Bowdenham"))
         {
             return("EGCC - Manchester");
         }
         
         if(currentbusiness.contains("Wien"))
         {
             return("LOWW");
         }
         return("EDDT - Berlin");         
     }
          
     /**
      * Splits the reply to the coordinate request on "#####": fields 4 and 5 are latitude and
      * longitude with a decimal comma turned into a point, field 6 the target id. Fewer than seven
      * fields throws ArrayIndexOutOfBoundsException and a non-numeric field NumberFormatException,
      * neither caught here. The values are stored in GameState first; a marker is placed only when
      * both coordinates exceed 0.0001 and the id lies in 0..19999, and marker errors are logged.
      */
     public static void applyCoordinates()
     {
         String coords = GameState.sendRequest("koordinaten");
         String[] arr = coords.split("#####");
         GameState.setLatitude(Double.parseDouble(arr[4].replace(",",".")));
         GameState.setLongitude(Double.parseDouble(arr[5].replace(",",".")));
         GameState.setTargetId(Integer.parseInt(arr[6]));
         if(GameState.getLatitude()>0.0001 && GameState.getLongitude()>0.0001 && GameState.getTargetId()<20000 && GameState.getTargetId() >= 0)
         {
             try
             {
                 MinimapWindow.getInstance().placeMarker(GameState.getLatitude(), GameState.getLongitude(), GameState.getTargetId(), GameState.getUserId(), GameState.getBranchId());
             }
             catch(Exception ex)
             {
                 AppLogger.getMinimapLog().log("Fehler beim Spieler setzen.");
                 Logger.getLogger(CoordinateReaderThread.class.getName()).log(Level.SEVERE, null, ex);
             }
         }     
     }
     
      /**
       * Reads the host from a system property with a built-in default and asks the web API for the
       * current port. If the reply is not a number or the socket cannot be opened, the failure is
       * printed and logged and GameState's streams are left as they were. Both streams use UTF-8,
       * and the PrintWriter has no auto-flush, so code that writes to it has to call flush.
       */
      public static void connectToGameServer()
    {
        String IP = System.getProperty("aod.gameServerHost", "203.0.113.10");
        int port = 55;
        Socket socket = null;
        
        //Detect the current port

        try {
            String postString = "a=sonstiges&name=AktuellerPort";
            port = Integer.parseInt(WebApiClient.postApiText("anfordern.php", postString, false));
            socket = new Socket(IP, port);         
        }
        catch(UnknownHostException e)
        {
            System.out.println("Unknown Host");
            socket = null;
        }
        catch(IOException | NumberFormatException e)
        {
            System.out.println("Cant connect to server at " + port + ". Make sure it is running.");
            socket = null;
        }
        if(socket == null)
        {
            AppLogger.getMainLog().log("Server " + LocalizedStrings.errorLabel());
            return;
        }
        try 
        {
            GameState.setInputReader(new BufferedReader((new InputStreamReader(socket.getInputStream(),"UTF8"))));
            GameState.setOutputWriter(new PrintWriter(new OutputStreamWriter(socket.getOutputStream(),"UTF8")));
        }
        catch(IOException e)
        {
            System.out.println("Exception during communication. Server probably closed connection.");
        }
    }
     
     public static boolean isOmsiRunning()
     {
         try {
             String line;
             String tasklistOutput = "";
             Process p = Runtime.getRuntime().exec(System.getenv("windir") + "\\system32\\" + "tasklist.exe");
             BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
             int linecounter = 0;
             while ((line = input.readLine()) != null) 
             {
                 tasklistOutput += line;
                 linecounter++;
                 if(linecounter >= 500)
                 {
                     break;
                 }
             }
             input.close();
             
             if(tasklistOutput.contains("Omsi.exe"))
             {
                 return(true);
             }
             else
             {
                 return(false);
             }
         } catch (Exception err) {
             AppLogger.getMainLog().log("Fehler beim Ermitteln, ob OMSI noch geöffnet ist. " + err.getLocalizedMessage());
         }
         return(false);
     }
     
     /**
      * Refreshes the routes of every map GameState supplies for the game start date and offers
      * only those whose refresh threw nothing. After a choice the map becomes the current
      * business, its last stop the current schedule, and the minimap reloads at 1024×768, fully
      * opaque, before a ServerPoller starts. Cancelling or any failure from findMap onward is
      * swallowed.
      */
     public static void openLiveMap()
     {
         //Maps ermitteln
         ArrayList<String> validmaps = new ArrayList();
         ArrayList<MapSchedule> allMaps = GameState.waitForMapUnits();
         for (MapSchedule map : allMaps)
         {
            try 
            {
               map.refreshRoutes(GameState.getStartDate());
               validmaps.add(map.getName());
            } catch (Exception ex) 
            {
                //Map kann nicht ausgewählt werden.
            }            
         }

         Object[] possibilities = validmaps.toArray();
         
         String selectedValue = (String) JOptionPane.showInputDialog(null, LocalizedStrings.getChooseMapPrompt(), "Live Map",JOptionPane.PLAIN_MESSAGE, null, possibilities, "");
         try
         {
            GameState.setCurrentBusiness(MapManager.getInstance().findMap(selectedValue));
            GameState.ignoreFlag(true);
            try
            {
                // get(size()-1) throws for a business without stops; that case is caught on its
                // own so the minimap still opens.
                GameState.setCurrentSchedule((Entry) GameState.getCurrentBusiness().getStops().get(GameState.getCurrentBusiness().getStops().size()-1));
            }catch(Exception e)
            {
                
            }
            
            MinimapWindow.getInstance().reloadMap();
            MinimapWindow.getInstance().setSize(1024, 768);
            MinimapWindow.getInstance().setOpacity(1f);
            ServerPoller sp = new ServerPoller();
            sp.start();
         }
         catch(Exception ex)
         {
          
         }
     }
     /**
      * Prepends a zero to a single character only: "7" gives "07", while "123" and "" come back
      * unchanged.
      */
     private static String fillWithNull(String wert)
    {
        if(wert.length() == 1)
        {
            wert = "0" + wert;
        }
        return(wert);
    }
     
     /**
      * Formats as dd.MM.yyyy HH:mm:ss:ms in the default time zone, padding each part to at least
      * two digits, so 7 milliseconds give "07" and 250 stay "250". calendar2 refers to the same
      * object as calendar.
      */
     public static String formatTimestampMillis(long milliseconds)
    {
         Calendar calendar = new GregorianCalendar();
         calendar.setTimeInMillis(milliseconds);

         Calendar calendar2 = calendar;

         String Datum = DriverUtils.fillWithNull(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
         Datum = Datum  + "." + DriverUtils.fillWithNull(String.valueOf(calendar2.get(Calendar.MONTH)+1));
         Datum = Datum  + "." + DriverUtils.fillWithNull(String.valueOf(calendar2.get(Calendar.YEAR)));

         String Zeit = fillWithNull(String.valueOf(calendar2.get(Calendar.HOUR_OF_DAY)));
         Zeit = Zeit + ":" + fillWithNull(String.valueOf(calendar2.get(Calendar.MINUTE)));
         Zeit = Zeit + ":" + fillWithNull(String.valueOf(calendar2.get(Calendar.SECOND)));
         Zeit = Zeit + ":" + fillWithNull(String.valueOf(calendar2.get(Calendar.MILLISECOND)));
         return(Datum + " " + Zeit);
    }
     
     /**
      * Returns true as soon as one source shows a trial: a non-null registry value, then any
      * marker file under the game path, then the server. Registry errors are logged and treated as
      * no value. The server step gives false only when the reply equals the fallback timestamp
      * literal, which is also what remains when the request throws, so an unreachable server
      * counts as no trial; any other reply, even an empty one, counts as activated.
      */
     public static boolean isTrialActivated()
     {
	     String testversionStatus = "null";
	     try
	     {
	    	 testversionStatus = RegistryAccess.readString(RegistryAccess.HKEY_LOCAL_MACHINE, "SOFTWARE\\WOW6432Node\\PeDePe\\AOD", "Testversion");
	    	 if(testversionStatus == null)
	    	 {
	    		 testversionStatus = "null";
	    	 }
	     }
	     catch (IllegalArgumentException ex) 
	     {
	         Logger.getLogger(DriverUtils.class.getName()).log(Level.SEVERE, null, ex);
	     } 
	     catch (IllegalAccessException ex) 
	     {
	         Logger.getLogger(DriverUtils.class.getName()).log(Level.SEVERE, null, ex);
	     } 
	     catch (InvocationTargetException ex) 
	     {
	         Logger.getLogger(DriverUtils.class.getName()).log(Level.SEVERE, null, ex);
	     }
	     if(testversionStatus.equals("null"))
         {
             if(fileExists(Settings.getGamePath() + "qtinf90.dll"))
             {
            	 return(true);
             } 
             if(fileExists(Settings.getGamePath() + "dxerr11.dll"))
             {
            	 return(true);
             } 
             if(fileExists(Settings.getGamePath() + "\\helper\\routearrow_en.03d"))
             {
            	 return(true);
             } 
             if(fileExists(Settings.getGamePath() + "\\Fonts\\RG4.oft"))
             {
            	 return(true);
             } 
             if(fileExists(Settings.getGamePath() + "\\Vehicles\\MAN_SD202\\Script\\MAN_D92_main_AI.osc"))
             {
            	 return(true);
             } 
             if(fileExists(Settings.getGamePath() + "\\maps\\Berlin-Spandau\\Holidays_ITA.txt"))
             {
            	 return(true);
             } 
             if(fileExists(Settings.getGamePath() + "\\aXYZ\\model\\Woman04.o3d"))
             {
            	 return(true);
             }
             if(fileExists(Settings.getGamePath() + "\\aXYZ\\model\\Woman04_low.o3d"))
             {
            	 return(true);
             }
             if(fileExists(Settings.getGamePath() + "\\aXYZ\\model\\Woman04_mid.o3d"))
             {
            	 return(true);
             }
             if(fileExists(Settings.getGamePath() + "\\Scripts\\AI_Cars\\AI_varlist_pkw.txt"))
             {
            	 return(true);
             }
             String testtime = "2016-07-01 00:00:00";
             try {
         	    WebApiClient.orderSpecialOffer();
         	    String call = "a=testversionVorhanden";
				testtime = WebApiClient.postApi("anfordern.php", call, true, true);
			} catch (IOException e) {
				Logger.getLogger(DriverUtils.class.getName()).log(Level.SEVERE, null, e);
			}
             if(testtime.equals("2016-07-01 00:00:00"))
             {
                 return(false);
             }
	    	 return(true);
	     }
	     return(true);
     }
     
     /**
      * Only when isTrialActivated is false is the server asked to start a trial; a reply not
      * beginning with "erfolgreich" ends the method without a dialog. On success the registry
      * value is written, marker files are written, the purchase windows are hidden, MainFrame and
      * GameState flags are set and texts refreshed, and a localized success dialog follows.
      * Registry errors are swallowed, so the marker files are written anyway.
      */
     public static void activateTrial()
     {
    	 String Message;
    	 String Title;    	 
         if(!DriverUtils.isTrialActivated())
         {
             try {
            	WebApiClient.orderSpecialOffer();
                String call = "a=testversionStarten";
                String message = WebApiClient.postApi("aktion.php", call, true, true);
                if(message.startsWith("erfolgreich"))
                {
                    try 
                    {
                        RegistryAccess.createKey(RegistryAccess.HKEY_LOCAL_MACHINE, "SOFTWARE\\WOW6432Node\\PeDePe\\AOD");
                        RegistryAccess.writeStringValue(RegistryAccess.HKEY_LOCAL_MACHINE, "SOFTWARE\\WOW6432Node\\PeDePe\\AOD", "Testversion", "1");
                    } 
                    catch (IllegalArgumentException ex) 
                    {
                        Logger.getLogger(PurchaseFrame.class.getName()).log(Level.SEVERE, null, ex);
                    } 
                    catch (IllegalAccessException ex) 
                    {
                        Logger.getLogger(PurchaseFrame.class.getName()).log(Level.SEVERE, null, ex);
                    } 
                    catch (InvocationTargetException ex) 
                    {
                        Logger.getLogger(PurchaseFrame.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (Exception e)
                    {
                    }
                    
                    // Every marker file gets the same 100 lines of random numbers, line ii lying
                    // between ii and 9999; writeLines swallows errors such as a missing subfolder
                    // under the game path.
                    ArrayList filecontents = new ArrayList();
                    for(int ii = 0; ii < 100; ii++)
                    {
                        filecontents.add(String.valueOf(DriverUtils.randomInRange(ii, 9999)));
                    }
                    
                    DriverUtils.writeLines(filecontents, Settings.getGamePath() + "qtinf90.dll");
                    DriverUtils.writeLines(filecontents, Settings.getGamePath() + "dxerr11.dll");
                    DriverUtils.writeLines(filecontents, Settings.getGamePath() + "\\helper\\routearrow_en.03d");
                    DriverUtils.writeLines(filecontents, Settings.getGamePath() + "\\Fonts\\RG4.oft");
                    DriverUtils.writeLines(filecontents, Settings.getGamePath() + "\\Vehicles\\MAN_SD202\\Script\\MAN_D92_main_AI.osc");                      
                    DriverUtils.writeLines(filecontents, Settings.getGamePath() + "\\maps\\Berlin-Spandau\\Holidays_ITA.txt");
                    DriverUtils.writeLines(filecontents, Settings.getGamePath() + "\\Humans\\aXYZ\\model\\Woman04.o3d");
                    DriverUtils.writeLines(filecontents, Settings.getGamePath() + "\\Humans\\aXYZ\\model\\Woman04_low.o3d");
                    DriverUtils.writeLines(filecontents, Settings.getGamePath() + "\\Humans\\aXYZ\\model\\Woman04_mid.o3d");
                    DriverUtils.writeLines(filecontents, Settings.getGamePath() + "\\Scripts\\AI_Cars\\AI_varlist_pkw.txt");
                    Kaufen.getInstance().setVisible(false);
                    PurchaseFrame.getInstance().setVisible(false);  
                    MainFrame.testVersionActive = true;
                    GameState.setConnected(true);
                    GameState.setMuted(true);
                    MainFrame.getInstance().updateTexts();
                    
                    Title = LocalizedStrings.getSuccessful();                  
                    if(Settings.getLanguage().equals("deu"))
                    {
                    	Message = "Du kannst den AOD nun 3 Tage uneingeschränkt kostenlos testen!\n" + 
                    			"Außerdem bekommst du für jede abgeschlossene Fahrt einen Rabatt für die Lifetime Lizenz!";
                    }
                    else if(Settings.getLanguage().equals("cz"))
                    {
                        Message = "Nyní můžeš otestovat AOD zadarmo na 3 dny!";
                    }
                    else
                    {
                        Message = "You can now test the AOD for 3 days for free!";
                    }
                    DriverUtils.showMessageDialog(Title, Message, JOptionPane.INFORMATION_MESSAGE);                   
                } 
             }
             catch (IOException k) 
             {
                 Title = LocalizedStrings.errorLabel();
                 Message = LocalizedStrings.noDatabaseConnectionMessage();
                 DriverUtils.showMessageDialog(Title, Message, JOptionPane.ERROR_MESSAGE);
             }
         }
         else
         {
             Title = LocalizedStrings.errorLabel();
             if(Settings.getLanguage().equals("deu"))
             {
            	 Message = "Du hast die Testversion schonmal aktiviert.";
             }
             else if(Settings.getLanguage().equals("cz"))
             {
                 Message = "Aktuálně už máš aktivovanou trial verzi.";
             }
             else
             {
            	 Message = "You have already activated the trial version.";
             }
             DriverUtils.showMessageDialog(Title, Message, JOptionPane.ERROR_MESSAGE);
         }
     }
     
     /**
      * Reads the file through the "Unicode" charset, Java's UTF-16 decoder that honours a
      * byte-order mark, and reports Unicode only if that yields at least three lines. A missing or
      * empty file, or a UTF-16 file of one or two lines, gives ISO-8859-15.
      */
     public static String detectEncoding(String Path)
     {
    	 ArrayList lines = readLinesWithEncoding(Path,"Unicode");
    	 
    	 if(lines.size()<3)
    	 {
    		 return("ISO-8859-15");
    	 }
    	 return("Unicode");
     }
     
     /**
      * Builds the path of a sibling of the working directory: resolveAppPath("") ends in a
      * backslash, which is stripped before cutting at the last backslash, so C:\Games\App\ becomes
      * C:\Games before the folder name is appended. Only existence is checked, so a plain file of
      * that name also counts.
      */
     public static boolean isOmniNavigationInstalled()
     {
    	 String omninavpath = DriverUtils.resolveAppPath("");
    	 omninavpath = omninavpath.substring(0, omninavpath.length() - 1);
    	 omninavpath = omninavpath.substring(0, omninavpath.lastIndexOf("\\"));
    	 omninavpath = omninavpath + "\\OmniNavigation";
    	 return DriverUtils.fileExists(omninavpath);
     }
     
     /**
      * Captures the full printStackTrace text, causes included, in a string.
      */
     public static String stackTraceToString(Throwable ex)
     {
    	 StringWriter sw = new StringWriter();
         ex.printStackTrace(new PrintWriter(sw,true));
         return(sw.getBuffer().toString());
     }

     // Rethrows a checked exception without declaring it
     @SuppressWarnings("unchecked")
     private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
     {
         // The cast to the type variable is unchecked and erased, so the original exception object
         // is thrown as it is; at the call site T is inferred as RuntimeException, which is why
         // the caller needs no throws clause for it.
         throw (T) thrown;
     }
}
