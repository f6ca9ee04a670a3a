/*
 * Opens the archive read-only through 7-Zip-JBinding and collects the indices of the entries to
 * unpack. It hands them to a single extract call, with ArchiveExtractCallback receiving this
 * Unpacker and the open archive. IO errors become an ExtractException naming the archive.
 * Afterwards the archive and then the file are closed, and errors while closing are dropped.
 */
package app;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import net.sf.sevenzipjbinding.IInArchive;
import net.sf.sevenzipjbinding.PropID;
import net.sf.sevenzipjbinding.SevenZip;
import net.sf.sevenzipjbinding.impl.RandomAccessFileInStream;

/**
 * Unpacks an archive into the output directory; ArchiveExtractCallback writes the entries. With
 * test set, the entries are only checked. A filter, when given, is a regular expression the entry
 * path must match.
 */
public final class Unpacker {

	private final String archive;
	final File outputDir;
	private final boolean test;
	private final String filter;

	public Unpacker(String archive, String outputDir, boolean test, String filter) {
		this.archive = archive;
		this.outputDir = new File(outputDir);
		this.test = test;
		this.filter = filter;
	}

	public final void extract() throws ExtractException {
		RandomAccessFile file = null;
		IInArchive inArchive = null;
		try {
			file = new RandomAccessFile(this.archive, "r");
			// A null format makes 7-Zip-JBinding detect the archive type itself.
			inArchive = SevenZip.openInArchive(null, new RandomAccessFileInStream(file));
			ArrayList indices = new ArrayList();
			for (int i = 0; i < inArchive.getNumberOfItems(); i++) {
				// String.matches needs the whole path to match: the filter .*\.map takes
				// maps/a.map, while the filter map takes only an entry named exactly map.
				if (this.filter == null || ((String) inArchive.getProperty(i, PropID.PATH)).matches(this.filter)) {
					indices.add(i);
				}
			}
			int[] items = new int[indices.size()];
			for (int i = 0; i < items.length; i++) {
				items[i] = (Integer) indices.get(i);
			}
			inArchive.extract(items, this.test, new ArchiveExtractCallback(this, inArchive));
		} catch (IOException e) {
			throw new ExtractException("Error extracting archive: " + this.archive, e);
		} finally {
			try {
				if (inArchive != null) {
					inArchive.close();
				}
				if (file != null) {
					file.close();
				}
			} catch (IOException e) {
			}
		}
	}
}
