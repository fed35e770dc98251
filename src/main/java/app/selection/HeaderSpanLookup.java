/*
 * Gives the item at position 0 one span and the item at position 1 three spans, and throws for
 * every other position.
 */
package app.selection;

import androidx.recyclerview.widget.RecyclerView;

class HeaderSpanLookup extends SpanLookupBase {
  public HeaderSpanLookup(RecyclerView rv) {
    super(rv);
  }

  @Override
  protected int spanSize(int position) {
    switch(position) {
    case 0:
      return 1;
    case 1:
      return 3;
    default:
      throw new IllegalArgumentException();
    }
  }
}
