/*
 * Runnable that passes its LoadingFrame2 to the static LoadingFrame2.prepareAndLaunch each time it
 * runs.
 */
package formulare;

final class CloseRunnable implements Runnable
{
	private LoadingFrame2 owner;
	
	CloseRunnable (LoadingFrame2 owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run ()
	{
		LoadingFrame2.prepareAndLaunch(this.owner);
	}
}
