/*
 * Appends one line's name to the TestScreen's item model; LineListLoader queues one of these per
 * listed line.
 */
package app.ui;

import app.loader.Line;

final class LineItemAdder implements Runnable{
	private Line l;
	private LineListLoader o;
	LineItemAdder(LineListLoader o, Line l){
		this.o = o;
		this.l = l;
	}
	@Override
	public final void run(){
		o.screen.itemModel.addElement(l.getName());
	}
}
