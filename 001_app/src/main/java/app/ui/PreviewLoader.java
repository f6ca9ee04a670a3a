/*
 * Chooses a preview picture for a bus model key and variant, fetches it and shows it in the
 * frame's preview label. run deletes the local vorschau.jpg, then walks a long chain of separate
 * if checks that may each set an image name; none uses else, so the last matching check decides. A
 * non-empty name is downloaded into vorschau.jpg, read, resized and set as the label's icon,
 * unless it equals the frame's placeholder field, which holds the name of the picture already
 * shown. With no match the icon and placeholder are cleared and a no-preview message is shown in
 * the configured language.
 */
package app.ui;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.Settings;

/**
 * Each instance holds one model/variant pair for its whole life, since the fields are set only in
 * the constructor. It writes to the frame's previewLabel and placeholder, which are shared with
 * the frame. Being a Runnable, it can be handed to a thread or executor, or its run method can be
 * called directly.
 */
final class PreviewLoader
implements Runnable {
   /**
    * Model key matched with equals or startsWith in run; it must be non-null, since run calls
    * methods on it directly.
    */
   private String busModel;
   /**
    * Variant text tested with equals, startsWith and contains; like the model key, it must be
    * non-null when run is called.
    */
   private String variant;
   /**
    * Frame whose previewLabel is updated and whose placeholder field is read to skip reloading and
    * written after a successful load or on no match.
    */
   private BusShopFrame frame;

   /**
    * Only stores its arguments; nothing is looked up or loaded until run.
    */
   PreviewLoader( BusShopFrame frame,  String busModel,  String variant) {
      this.frame = frame;
      this.busModel = busModel;
      this.variant = variant;
   }

    public final void run() {
      // Deleting the old download first means the existence check after the download below
      // succeeds only if this run's download produced the file, not a leftover from an earlier
      // call.
      DriverUtils.deleteFile(DriverUtils.resolveAppPath("vorschau.jpg"));

      // Maps the bus model and its variant to the name of the preview image
       String imageName = "";
      // The first rules pair an exact model key with an exact variant; if the key matches but
      // neither variant does, the name stays empty unless a later rule sets it.
      if (this.busModel.equals("Gladbeck_Stadtbus")) {
         if (this.variant.equals("Solobus")) {
            imageName = "Gladbeck Stadtbus Solobus";
         }

         if (this.variant.equals("Gelenkbus")) {
            imageName = "Gladbeck Stadtbus Gelenkbus";
         }
      }

      // Here variants are matched by prefix, so a variant that starts with one of these strings
      // and carries a suffix still gets the family picture, unless an exact check further down
      // replaces it.
      if (this.busModel.equals("MAN_NL_NG")) {
         if (this.variant.startsWith("NL202 - EN92")) {
            imageName = "MAN NL";
         }

         if (this.variant.startsWith("NG272 - GN92")) {
            imageName = "MAN NG";
         }
      }

      // The model key must match exactly before either prefix test is tried; the same prefix under
      // another key does not count here.
      if (this.busModel.equals("TD_Mercedes-Benz_O405N2")) {
         if (this.variant.startsWith("O405N\u00b2 - ")) {
            imageName = "O405 Solobus";
         }

         if (this.variant.startsWith("???")) {
            imageName = "O405 Gelenkbus";
         }
      }

      if (this.busModel.equals("MB_O530")) {
         if (this.variant.equals("O530 Citaro (2 Doors)")) {
            imageName = "MB Alterr Solo";
         }

         if (this.variant.equals("O530 Citaro (3 Doors)")) {
            imageName = "MB Alterr Solo 3 Tuerer";
         }
      }

      if (this.busModel.equals("HH109_Stadtgelenkbus2012_HHA")) {
         if (this.variant.equals("Solo - HHA 2013")) {
            imageName = "Hamburger Stadtbus Solo 2013";
         }

         if (this.variant.equals("Gelenkbus (2012)")) {
            imageName = "Hamburger Stadtbus Gelenk 2012";
         }
      }

      // This rule matches any model key beginning with this prefix and every variant except one;
      // that excluded variant is given its own name by its exact check near the end.
      if (this.busModel.startsWith("MB_O530_G") && !this.variant.equals("O530 G Citaro (4 Doors)")) {
         imageName = "MB Alterr Gelenk";
      }

      // This check and the next look only at the variant, for any model key, and use contains, so
      // the text may appear anywhere in the variant.
      if (this.variant.contains("Urbino 12")) {
         imageName = "Solaris Alterr Solo";
      }

      if (this.variant.contains("Urbino 18")) {
         imageName = "Solaris Alterr Gelenk";
      }

      // Model key prefix rules set a name whatever the variant is. When both match, they replace
      // any name chosen by the variant-only contains checks above.
      if (this.busModel.startsWith("MB_O520")) {
         imageName = "MB Cito Alterr O520";
      }

      if (this.busModel.startsWith("MB_O305")) {
         imageName = "O305 Stadtbus";
      }

      // From here on, each rule compares the whole variant exactly and sets a numbered name.
      // Because these rules run after all the family rules, an exact hit replaces any family name
      // chosen above.
      if (this.variant.equals("9900")) {
         imageName = "01";
      }

      if (this.variant.equals("HHA")) {
         imageName = "02";
      }

      if (this.variant.equals("Solo - HHA 1996")) {
         imageName = "03";
      }

      if (this.variant.equals("Solo - HHA 1997")) {
         imageName = "04";
      }

      if (this.variant.equals("HHA-Schnellbus")) {
         imageName = "05";
      }

      if (this.variant.equals("VHH (Bonus)")) {
         imageName = "06";
      }

      if (this.variant.equals("VHH PVG")) {
         imageName = "07";
      }

      if (this.variant.equals("Gelenkbus (1992/1993)")) {
         imageName = "08";
      }

      if (this.variant.equals("VHH (1997)")) {
         imageName = "09";
      }

      if (this.variant.equals("VHH (1998)")) {
         imageName = "10";
      }

      if (this.variant.equals("VHH (1998)")) {
         imageName = "11";
      }

      if (this.variant.equals("Gelenkbus (1999)")) {
         imageName = "12";
      }

      if (this.variant.equals("DL05")) {
         imageName = "13";
      }

      if (this.variant.equals("DL07")) {
         imageName = "14";
      }

      if (this.variant.equals("DL08")) {
         imageName = "15";
      }

      if (this.variant.equals("DL09")) {
         imageName = "16";
      }

      if (this.variant.equals("Lion's City G (ORN)")) {
         imageName = "17";
      }

      if (this.variant.equals("Lion's City G 2006 (MVG)")) {
         imageName = "18";
      }

      if (this.variant.equals("Lion's City G 2007 (MVG)")) {
         imageName = "19";
      }

      if (this.variant.equals("Lion's City G (NG363)")) {
         imageName = "20";
      }

      if (this.variant.equals("Lion's City (MVG)")) {
         imageName = "21";
      }

      if (this.variant.equals("Lion's City (NL323)")) {
         imageName = "22";
      }

      if (this.variant.equals("NG262 Rheinbahn")) {
         imageName = "23";
      }

      // With the model key tested near the top, a variant equal to this string also passed the
      // prefix test there, so the family name set there is overwritten here with a numbered one;
      // the same holds for the three checks after this one.
      if (this.variant.equals("NL202 - EN92")) {
         imageName = "24";
      }

      if (this.variant.equals("NL202 - EN92 (EUR cash desk)")) {
         imageName = "25";
      }

      if (this.variant.equals("NG272 - GN92")) {
         imageName = "26";
      }

      if (this.variant.equals("NG272 - GN92 (EUR cash desk)")) {
         imageName = "27";
      }

      if (this.variant.equals("NG312_4door")) {
         imageName = "28";
      }

      if (this.variant.equals("NG312_4door_VDV")) {
         imageName = "29";
      }

      if (this.variant.equals("NG312_VDV")) {
         imageName = "30";
      }

      if (this.variant.equals("NG312")) {
         imageName = "31";
      }

      if (this.variant.equals("SD200 - SD77")) {
         imageName = "32";
      }

      if (this.variant.equals("SD200 - SD80")) {
         imageName = "33";
      }

      // Variants that differ only by a trailing suffix are separate strings here, so each suffixed
      // form needs its own check; equals never matches a variant that merely starts with another
      // variant's text.
      if (this.variant.equals("SD200 - SD80 (Fahrscheindrucker)")) {
         imageName = "34";
      }

      if (this.variant.equals("SD200 - SD81")) {
         imageName = "35";
      }

      if (this.variant.equals("SD200 - SD81 (Fahrscheindrucker)")) {
         imageName = "36";
      }

      if (this.variant.equals("SD200 - SD82")) {
         imageName = "37";
      }

      if (this.variant.equals("SD200 - SD82 (Fahrscheindrucker)")) {
         imageName = "38";
      }

      if (this.variant.equals("SD200 - SD83")) {
         imageName = "39";
      }

      if (this.variant.equals("SD200 - SD83 (Fahrscheindrucker)")) {
         imageName = "40";
      }

      if (this.variant.equals("SD200 - SD83 Rollband")) {
         imageName = "41";
      }

      if (this.variant.equals("SD200 - SD83 Rollband (Fahrscheindrucker)")) {
         imageName = "42";
      }

      if (this.variant.equals("SD200 - SD84")) {
         imageName = "43";
      }

      if (this.variant.equals("SD200 - SD84 (Fahrscheindrucker)")) {
         imageName = "44";
      }

      if (this.variant.equals("SD200 - SD85")) {
         imageName = "45";
      }

      if (this.variant.equals("SD200 - SD85 (Fahrscheindrucker)")) {
         imageName = "46";
      }

      if (this.variant.equals("SD202 - D86")) {
         imageName = "47";
      }

      if (this.variant.equals("SD202 - D86 (Fahrscheindrucker)")) {
         imageName = "48";
      }

      if (this.variant.equals("SD202 - D87")) {
         imageName = "49";
      }

      if (this.variant.equals("SD202 - D87 (Fahrscheindrucker)")) {
         imageName = "50";
      }

      if (this.variant.equals("SD202 - D88")) {
         imageName = "51";
      }

      if (this.variant.equals("SD202 - D88 (Fahrscheindrucker)")) {
         imageName = "52";
      }

      if (this.variant.equals("SD202 - D89")) {
         imageName = "53";
      }

      if (this.variant.equals("SD202 - D89 (Fahrscheindrucker)")) {
         imageName = "54";
      }

      if (this.variant.equals("SD202 - D90")) {
         imageName = "55";
      }

      if (this.variant.equals("SD202 - D90 (Fahrscheindrucker)")) {
         imageName = "56";
      }

      if (this.variant.equals("SD202 - D91")) {
         imageName = "57";
      }

      if (this.variant.equals("SD202 - D91 (Fahrscheindrucker)")) {
         imageName = "58";
      }

      if (this.variant.equals("SD202 - D92")) {
         imageName = "59";
      }

      // Strings with escapes compare code point by code point, so a variant that holds the same
      // letter in decomposed form, as a base letter plus a combining mark, would not match and
      // would leave the name as it was.
      if (this.variant.equals("\u00dcL 242")) {
         imageName = "60";
      }

      if (this.variant.equals("\u00dcL 272")) {
         imageName = "61";
      }

      if (this.variant.equals("\u00dcL 272 Doppelt\u00fcr/Automatik")) {
         imageName = "62";
      }

      if (this.variant.equals("\u00dcL 292")) {
         imageName = "63";
      }

      if (this.variant.equals("\u00dcL 292 Doppelt\u00fcr/Automatik")) {
         imageName = "64";
      }

      if (this.variant.equals("\u00dcL 312")) {
         imageName = "65";
      }

      if (this.variant.equals("\u00dcL 312 Facelift")) {
         imageName = "66";
      }

      if (this.variant.equals("O305-E2H 85")) {
         imageName = "67";
      }

      if (this.variant.equals("O305 Standard")) {
         imageName = "68";
      }

      if (this.variant.equals("O405GN\u00b2 Rheinbahn Vollmatrix")) {
         imageName = "69";
      }

      if (this.variant.equals("O405GN\u00b2 Rheinbahn Standard")) {
         imageName = "70";
      }

      // These variants share a prefix tested near the top for one model key. With that key, they
      // first get the family name, which the matching exact check here then replaces; a variant
      // with that prefix that is not listed below keeps the family name.
      if (this.variant.equals("O405N\u00b2 - Aussenschwenkt\u00fcren - ")) {
         imageName = "71";
      }

      if (this.variant.equals("O405N\u00b2 - Aussenschwenkt\u00fcren |")) {
         imageName = "72";
      }

      if (this.variant.equals("O405N\u00b2 - Innenschwenkt\u00fcren |")) {
         imageName = "73";
      }

      if (this.variant.equals("O405N\u00b2 - Innenschwenkt\u00fcren -")) {
         imageName = "74";
      }

      if (this.variant.equals("O405N\u00b2 - kompl. Vollmatrix")) {
         imageName = "75";
      }

      if (this.variant.equals("O305G (Autom.-M-Tuer)")) {
         imageName = "76";
      }

      if (this.variant.equals("O305G (StUeLB und Autom.-M-Tuer)")) {
         imageName = "77";
      }

      if (this.variant.equals("O530 Facelift 2-D / A")) {
         imageName = "78";
      }

      if (this.variant.equals("O530 Facelift 3-D / M")) {
         imageName = "79";
      }

      if (this.variant.equals("O530G Facelift 3-D / M")) {
         imageName = "80";
      }

      if (this.variant.equals("O530G Facelift 4-D / M")) {
         imageName = "81";
      }

      if (this.variant.equals("O530GL Facelift 'CapaCity' 4-D / M")) {
         imageName = "82";
      }

      if (this.variant.equals("O530K Facelift 2-D / M")) {
         imageName = "83";
      }

      if (this.variant.equals("O530L Facelift 3-D / M")) {
         imageName = "84";
      }

      // The family rule for model keys with the prefix tested near the top skips this variant, so
      // this exact check is the only rule that names it.
      if (this.variant.equals("O530 G Citaro (4 Doors)")) {
         imageName = "85";
      }

      // Pipe characters are plain text in these variants; equals does no pattern matching, so each
      // full string must match character for character, including case.
      if (this.variant.equals("O530G|4D|EEV|EcoLife")) {
         imageName = "86";
      }

      if (this.variant.equals("O530G|4D|EEV|Voith")) {
         imageName = "87";
      }

      if (this.variant.equals("O530G|4D|EEV|ZF")) {
         imageName = "88";
      }

      if (this.variant.equals("O530G|Automatic Door|E3|Voith")) {
         imageName = "89";
      }

      if (this.variant.equals("O530G|m447hlag|E2|Voith")) {
         imageName = "90";
      }

      if (this.variant.equals("O530G|m447hlag|E2|ZF")) {
         imageName = "91";
      }

      if (this.variant.equals("O530G|EEV|ZF EcoLife")) {
         imageName = "92";
      }

      if (this.variant.equals("O530G|EEV|Voith")) {
         imageName = "93";
      }

      if (this.variant.equals("O530G|EEV|ZF")) {
         imageName = "94";
      }

      if (this.variant.equals("O530G|KOER|EEV|Voith")) {
         imageName = "95";
      }

      if (this.variant.equals("O530G|Rheinbahn|E2|Voith")) {
         imageName = "96";
      }

      if (this.variant.equals("O530G|Rheinbahn|E3|Voith")) {
         imageName = "97";
      }

      if (this.variant.equals("O530G|Rheinbahn|E3|ZF")) {
         imageName = "98";
      }

      if (this.variant.equals("O530G|Rheinbahn|E2|ZF")) {
         imageName = "99";
      }

      if (this.variant.equals("O530G|E3|ZF")) {
         imageName = "100";
      }

      if (this.variant.equals("O530|2D-A|om906hLA|E3|Voith")) {
         imageName = "101";
      }

      if (this.variant.equals("O530|3D-M|om906LA|E3|ZF")) {
         imageName = "102";
      }

      if (this.variant.equals("O530|3D-A|om906LA|BVG EN02")) {
         imageName = "103";
      }

      if (this.variant.equals("O530|2D-M|m447hLAG|E2|ZF")) {
         imageName = "104";
      }

      if (this.variant.equals("O530|2D-M|m447hLAG|E2|Voith")) {
         imageName = "105";
      }

      if (this.variant.equals("O530|2D-M|om457hLa|EEV|EcoLife")) {
         imageName = "106";
      }

      if (this.variant.equals("O530|2D-M|om457hLA|EEV|ZF")) {
         imageName = "107";
      }

      if (this.variant.equals("O530|2D-M|om457hLA|EEV|Voith")) {
         imageName = "108";
      }

      if (this.variant.equals("O530|2D-M|om457hLA|E3|ZF")) {
         imageName = "109";
      }

      if (this.variant.equals("O530|2D-M|om457hLA|E3|Voith")) {
         imageName = "110";
      }

      if (this.variant.equals("O530|2D-S|KOER|EEV|Voith")) {
         imageName = "111";
      }

      if (this.variant.equals("O530|2D-M|om906hLA|EEV|EcoLife")) {
         imageName = "112";
      }

      if (this.variant.equals("O530|2D-M|om906hLA|E2|ZF")) {
         imageName = "113";
      }

      if (this.variant.equals("O530|2D-M|om906hLA|EEV|ZF")) {
         imageName = "114";
      }

      if (this.variant.equals("O530|2D-M|om906hLA|E3|Voith")) {
         imageName = "115";
      }

      if (this.variant.equals("O530|2D-M|om906hLA|E2|Voith D851")) {
         imageName = "116";
      }

      if (this.variant.equals("O530|2D-M|om457hLA|E2|Voith")) {
         imageName = "117";
      }

      if (this.variant.equals("O530|2D-M|om457hLA|E2|ZF")) {
         imageName = "118";
      }

      // None of the exact checks depends on the model key, so the same variant text under any
      // model key gets the same name.
      if (this.variant.equals("Standart E2")) {
         imageName = "119";
      }

      if (this.variant.equals("Standart E3")) {
         imageName = "120";
      }

      if (this.variant.equals("Holland E2")) {
         imageName = "121";
      }

      if (this.variant.equals("Holland E3")) {
         imageName = "122";
      }

      if (this.variant.equals("Ueberlandfront E2")) {
         imageName = "123";
      }

      if (this.variant.equals("Ueberlandfront E3")) {
         imageName = "124";
      }

      if (this.variant.equals("Vario 812D Automat")) {
         imageName = "125";
      }

      if (this.variant.equals("Vario 812D Manual")) {
         imageName = "126";
      }

      if (this.variant.equals("O405")) {
         imageName = "127";
      }

      if (this.variant.equals("O405G")) {
         imageName = "128";
      }

      if (this.variant.equals("Citywide GN14 ZF Ecomat")) {
         imageName = "129";
      }

      if (this.variant.equals("Citywide GN14 ZF EcoLife")) {
         imageName = "130";
      }

      if (this.variant.equals("S 319 UL")) {
         imageName = "131";
      }

      if (this.variant.equals("S 319 UL ZF-Ecomat")) {
         imageName = "132";
      }

      if (this.variant.equals("SG 219 SL")) {
         imageName = "133";
      }

      if (this.variant.equals("S 215 SL")) {
         imageName = "134";
      }

      // A variant that equals neither this check nor the last and matched no rule above leaves the
      // name empty, which leads to the no-preview branch.
      if (this.variant.equals("O405G W4E")) {
         imageName = "135";
      }

      if (this.variant.equals("O405G ZF-5HP")) {
         imageName = "136";
      }

      // An empty name means no rule matched; any other value is a picture name to show.
      if (!imageName.isEmpty()) {
         // The loading or no-preview text goes, also when the same image stays.
         this.frame.previewLabel.setText(null);
         // The placeholder holds the last name shown successfully. When it equals the new name,
         // the icon already on the label is kept and no download happens, even though the file was
         // deleted at the start.
         if (!imageName.equals(this.frame.placeholder)) {
            // Clearing the icon first leaves the label blank if the download or read below fails,
            // instead of showing the previous picture.
            this.frame.previewLabel.setIcon(null);
            // The URL is the web API's file base URL followed by busbilder/, the name and .jpg;
            // for the name 13 it ends in busbilder/13.jpg, and the file is saved to vorschau.jpg
            // under the app path.
            DriverUtils.downloadFile(WebApiClient.getFileBaseUrl() + "busbilder/" + imageName + ".jpg", DriverUtils.resolveAppPath("vorschau.jpg"));
            // If the download produced no file, the label stays without icon or text and the
            // placeholder keeps its old name, so the same name is tried again on the next call.
            if (DriverUtils.fileExists(DriverUtils.resolveAppPath("vorschau.jpg"))) {
               File file =  new File(DriverUtils.resolveAppPath("vorschau.jpg"));

               BufferedImage image;
               ImageIcon icon;
               try {
                  // Reads the saved file and passes it to resizeImage with 400 and 280 before it
                  // becomes the label's icon.
                  image = ImageIO.read(file);
                  icon =  new ImageIcon(DriverUtils.resizeImage(image, 400, 280));
                  this.frame.previewLabel.setIcon(icon);
               } catch (IOException e) {
                  // The error goes to the frame class's logger at SEVERE with no message text.
                  Logger.getLogger(BusShopFrame.class.getName()).log(Level.SEVERE, (String)null, e);
                  // Returning here skips the placeholder update, so a file that cannot be read is
                  // downloaded again the next time the same name comes up.
                  return;
               }

               // The name is recorded only after the icon is set, so whenever this code stores a
               // name, that picture was displayed.
               this.frame.placeholder = imageName;
            }
         }

      } else {
         // With no match, both the icon and the placeholder are cleared, so the next matching
         // selection downloads its picture even if it equals the one shown before.
         this.frame.previewLabel.setIcon(null);
         this.frame.placeholder = "";
         // The language code deu selects the German text, cz selects the Czech text, and any other
         // value selects the English text.
         this.frame.previewLabel.setText(Settings.getLanguage().equals("deu") ? "Keine Vorschau verf\u00fcgbar!" : (Settings.getLanguage().equals("cz") ? "\u017d\u00e1dn\u00fd n\u00e1hled nen\u00ed k dispozici!" : "No preview available!"));
      }
   }
}
