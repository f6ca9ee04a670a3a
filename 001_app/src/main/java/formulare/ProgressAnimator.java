/*
 * Over about three seconds, raises the bar's value and maximum together by one every 10 ms, 300
 * times, so a bar at 0 of 100 ends at 300 of 400.
 */
package formulare;

final class ProgressAnimator implements Runnable
{
	private DriverWindow form;

	ProgressAnimator(DriverWindow form)
	{
		this.form = form;
	}
	
	@Override
	public final void run()
	{
		for (int b = 0; b < 300; b++)
		{
			form.progressBar.setValue(form.progressBar.getValue() + 1);
			form.progressBar.setMaximum(form.progressBar.getMaximum() + 1);
			try {Thread.sleep(10);}catch(InterruptedException e){}
		}
	}
}
