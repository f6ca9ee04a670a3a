/*
 * Appends one bill line to the finance frame's list model, built from a language-dependent prefix
 * and the fifth entry of the given duty record.
 */
package app.ui;

import app.Settings;
import java.util.ArrayList;

final class BillListAdder implements Runnable
{
  private FinanceFrame2 f;
  private ArrayList duties;
  
  BillListAdder(FinanceFrame2 f, ArrayList duties){
    this.f = f;
    this.duties = duties;
  }

  /**
   * Adds a bill entry to the list.
   */
  @Override
  public final void run() {
    // German for "deu", Czech for "cz" and English otherwise; duties must hold at least five
    // entries, or get(4) throws.
    f.listModel.addElement((Settings.getLanguage().equals("deu") 
            ? "Rechnung vom" 
            : Settings.getLanguage().equals("cz") 
            ? "Pokuta z" 
            : "Bill from") + " " + (String) duties.get(4));
  }
}
