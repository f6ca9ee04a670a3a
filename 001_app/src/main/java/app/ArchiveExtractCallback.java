/*
 * Receives per-entry callbacks from a 7-Zip-JBinding extraction and writes each entry into the
 * Unpacker's output directory. For every entry, getStream closes the previous file, checks that
 * the resolved path stays inside the output directory, creates folders, and opens a file stream.
 * ExtractOutStream then writes into that stream through the shared output and file fields.
 * setOperationResult closes the stream and either rejects the entry or advances the driver
 * window's progress, so the sequence getStream, writes, setOperationResult keeps at most one file
 * open.
 */
package app;

import formulare.DriverWindow;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import net.sf.sevenzipjbinding.ExtractAskMode;
import net.sf.sevenzipjbinding.ExtractOperationResult;
import net.sf.sevenzipjbinding.IArchiveExtractCallback;
import net.sf.sevenzipjbinding.ISequentialOutStream;
import net.sf.sevenzipjbinding.IInArchive;
import net.sf.sevenzipjbinding.PropID;
import net.sf.sevenzipjbinding.SevenZipException;

public final class ArchiveExtractCallback implements IArchiveExtractCallback {

	/**
	 * Target of the current entry; ExtractOutStream also reads it for its error message.
	 */
	File file;
	/**
	 * Stream of the current entry, or null when none is open; ExtractOutStream writes through it.
	 */
	OutputStream output;
	/**
	 * Index from the last getStream call, reused by setOperationResult to look up the entry's
	 * path.
	 */
	private int index;
	private boolean isFolder;
	private IInArchive archive;

	ArchiveExtractCallback(Unpacker handler, IInArchive archive) {
		this.handler = handler;
		this.archive = archive;
	}

	private Unpacker handler;

	@Override
	public final void setTotal(long total) {
		//Unused
	}

	@Override
	public final void setCompleted(long completed) {
		//Unused
	}

	@Override
	public final ISequentialOutStream getStream(int index, ExtractAskMode mode) throws SevenZipException {
		// Closes a file still open from an earlier entry before state switches to this one.
		this.closeOutput();
		this.index = index;
		this.isFolder = (Boolean) this.archive.getProperty(index, PropID.IS_FOLDER);

		// Outside extract mode no file or folder is created and a null stream is returned.
		if (mode != ExtractAskMode.EXTRACT) {
			return null;
		}

		String path = (String) this.archive.getProperty(index, PropID.PATH);

		this.file = new File(this.handler.outputDir, path);
		// Rejects an escaping entry before any directory or file is created for it.
		ensureInside(new File(this.handler.outputDir, ""), this.file);

		if (this.isFolder) {
			ensureDirectory(this.file);
			return null;
		}

		// Parent folders are created here, so a file entry does not depend on a folder entry
		// having been seen first.
		ensureDirectory(this.file.getParentFile());

		try {
			this.output = new FileOutputStream(this.file);
		} catch (FileNotFoundException e) {
			throw new SevenZipException("Error opening file: " + this.file.getAbsolutePath(), e);
		}
		return new ExtractOutStream(this);
	}

	/**
	 * Compares canonical paths, so ".." is resolved: with base /out, entry ../x becomes /x and is
	 * rejected. The trailing separator in prefix keeps /outside from counting as inside /out.
	 */
	private static void ensureInside(File base, File file) throws SevenZipException {
		try {
			String basePath = base.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
				throw new SevenZipException("Entry is outside of the target directory: " + file.getPath());
			}
		} catch (IOException e) {
			throw new SevenZipException("Error resolving path: " + file.getPath(), e);
		}
	}

	private static void ensureDirectory(File file) throws SevenZipException {
		// Passes when the path already exists; otherwise mkdirs must create it and any missing
		// parents.
		if ((!file.exists()) && (!file.mkdirs())) {
			throw new SevenZipException("Error creating directory: " + file.getAbsolutePath());
		}
	}

	final void closeOutput() throws SevenZipException {
		if (this.output != null) {
			try {
				this.output.close();
				// Cleared only after a successful close, so a repeated call does nothing.
				this.output = null;
			} catch (IOException e) {
				throw new SevenZipException("Error closing file: " + this.file.getAbsolutePath());
			}
		}
	}

	@Override
	public final void prepareOperation(ExtractAskMode mode) {
		//Unused
	}

	@Override
	public final void setOperationResult(ExtractOperationResult result) throws SevenZipException {
		this.closeOutput();

		String name = (String) this.archive.getProperty(this.index, PropID.PATH);

		// A failed entry aborts extraction with its archive path; each successful entry advances
		// the progress display one step.
		if (result != ExtractOperationResult.OK) {
			throw new SevenZipException("Invalid file: " + name);
		} else {
			DriverWindow.getInstance().advanceProgress();
		}
	}
}
