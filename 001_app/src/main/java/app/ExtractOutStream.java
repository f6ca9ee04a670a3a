/*
 * Per-entry sink that writes every data chunk to its owner's currently open file.
 */
package app;

import java.io.IOException;

import net.sf.sevenzipjbinding.ISequentialOutStream;
import net.sf.sevenzipjbinding.SevenZipException;

final class ExtractOutStream implements ISequentialOutStream {
	
	ExtractOutStream(ArchiveExtractCallback owner) {
		this.owner = owner;
	}
	
	private ArchiveExtractCallback owner;
	
	@Override
	public final int write(byte[] data) throws SevenZipException {
		try {
			this.owner.output.write(data);
		} catch (IOException e) {
			throw new SevenZipException("Error writing to file: " + this.owner.file.getAbsolutePath());
		}
		// Returning the full length reports the whole chunk as consumed.
		return data.length;
	}
}
