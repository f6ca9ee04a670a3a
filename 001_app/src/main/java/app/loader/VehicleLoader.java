/*
 * Runs as one task per vehicle folder, chosen by index from the directory list. It turns each
 * vehicle file into a LinkedVehicle unless IgnoreLists marks that model as ignored for the folder.
 * Each file is read in its detected encoding and scanned for tags whose values sit on the
 * following lines. Complete vehicles go into the shared MapManager.vehicles list. Couple-back
 * names, script-share file names and files without a friendly name are collected in the shared
 * entries list. Both lists are written under their own locks. Finally, files under the matching
 * vehicles directory are renamed to drop their last four characters, replacing any file already
 * there.
 */
package app.loader;

import advanced.omnibus.driver.DriverUtils;
import app.IgnoreLists;
import app.Settings;
import vehicles.LinkedVehicle;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

final class VehicleLoader implements Runnable {
  private ArrayList files;
  private ArrayList dirs;
  private int index;
  private ArrayList entries;

  VehicleLoader(MapManager manager, ArrayList files, ArrayList dirs, int index, ArrayList entries) {
   this.files = files;
   this.dirs = dirs;
   this.index = index;
   this.entries = entries;
  }

  @Override
public final void run() {
      for(int i = 0; i < this.files.size(); ++i) {
         // The base name is everything before the first ".bus", so every file name must contain
         // it; otherwise indexOf returns -1, substring throws, and the run ends.
         String baseName = ((File)this.files.get(i)).getName().substring(0, ((File)this.files.get(i)).getName().indexOf(".bus"));
         boolean ignored = IgnoreLists.getInstance().isModelIgnored(((File)this.dirs.get(this.index)).getName(), baseName);
         if (!ignored) {
            DriverUtils.readLines(((File)this.files.get(i)).getAbsolutePath());
            String fileName = ((File)this.files.get(i)).getName();
            String dirName = ((File)this.dirs.get(this.index)).getName();
            String friendlyName = null;
            String manufacturer = null;
            String colorScheme = null;
            String soundFolder = null;
            String coupleBack = "";
            String passengerCabin = null;
            String modelFile = null;
            String number = null;
            String encoding = DriverUtils.detectEncoding(((File)this.files.get(i)).getAbsolutePath());
            ArrayList lines = DriverUtils.readLinesWithEncoding(((File)this.files.get(i)).getAbsolutePath(), encoding);

            // The loop ends one line early so that j + 1 is always in range, and where a tag
            // repeats, its last occurrence wins.
            for(int j = 0; j < lines.size() - 1; ++j) {
               // The extra bound keeps j + 3 in range, and the three lines after the tag give the
               // manufacturer, friendly name and color scheme, in that order.
               if (((String)lines.get(j)).contains("[friendlyname]") && j < lines.size() - 3) {
                  manufacturer = (String)lines.get(j + 1);
                  friendlyName = (String)lines.get(j + 2);
                  friendlyName = friendlyName.replace("Ž", "´");
                  colorScheme = (String)lines.get(j + 3);
               }

               if (((String)lines.get(j)).contains("[sound]")) {
                  soundFolder = (String)lines.get(j + 1);
                  // Only the part before the first backslash is kept, so "abc\def" gives "abc"; a
                  // line without a backslash makes indexOf return -1, and substring throws.
                  soundFolder = soundFolder.substring(0, soundFolder.indexOf("\\"));
               }

               if (((String)lines.get(j)).contains("[couple_back]")) {
                  coupleBack = (String)lines.get(j + 1);
                  synchronized(this.entries) {
                     this.entries.add(coupleBack);
                  }
               }

               if (((String)lines.get(j)).contains("[scriptshare]")) {
                  synchronized(this.entries) {
                     this.entries.add(((File)this.files.get(i)).getName());
                  }
               }

               if (((String)lines.get(j)).contains("[passengercabin]")) {
                  passengerCabin = (String)lines.get(j + 1);
               }

               if (((String)lines.get(j)).contains("[model]")) {
                  modelFile = (String)lines.get(j + 1);
               }

               // contains matches a tag anywhere in a line, so the length limits restrict these
               // checks to short lines. If both tags appear, whichever comes later sets number,
               // and [registration_free] stores the literal text "null".
               if (((String)lines.get(j)).contains("[number]") && ((String)lines.get(j)).length() < 15) {
                  number = (String)lines.get(j + 1);
               }

               if (((String)lines.get(j)).contains("[registration_free]") && ((String)lines.get(j)).length() < 29) {
                  number = "null";
               }
            }

            // A file with no [friendlyname] block is recorded in entries and gets empty strings
            // for its names, so it can still become a vehicle if the other required values exist.
            if (friendlyName == null) {
               synchronized(this.entries) {
                  this.entries.add(((File)this.files.get(i)).getName());
                  friendlyName = "";
                  manufacturer = "";
                  colorScheme = "";
               }
            }

            // A vehicle is built only when the sound folder, passenger cabin and model were all
            // found, and coupleBack stays empty when no [couple_back] tag appears.
            if (soundFolder != null && passengerCabin != null && modelFile != null) {
               LinkedVehicle vehicle = new LinkedVehicle(friendlyName, manufacturer, colorScheme, fileName, dirName, soundFolder, passengerCabin, modelFile, number);
               vehicle.setLinkedName(coupleBack);
               synchronized(MapManager.vehicles) {
                  MapManager.vehicles.add(vehicle);
               }
            }
         }
      }

      Iterator iterator = DriverUtils.collectFiles(Settings.getGamePath() + "vehicles\\" + ((File)this.dirs.get(this.index)).getName(), false, "org.aod", false).iterator();

      while(iterator.hasNext()) {
         File file;
         String target;
         // The target is the path without its last four characters, and any existing file there is
         // deleted so the rename can replace it.
         if (DriverUtils.fileExists(target = (file = (File)iterator.next()).getAbsolutePath().substring(0, file.getAbsolutePath().length() - 4))) {
            DriverUtils.deleteFile(target);
         }

         DriverUtils.renameFile(file.getAbsolutePath(), target);
      }

   }
}
