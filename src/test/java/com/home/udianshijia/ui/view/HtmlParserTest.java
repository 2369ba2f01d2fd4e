/*
 * Parses text with two custom tags, pc and uc, through HtmlParser and WuTagHandler into a
 * TextView. The custom tags must become clickable spans drawn in the handler's tag colour, and
 * clicking one must report its tag name and attributes to the listener. Html's own tags such as
 * font and b keep working inside and around them, and setHtml installs LinkMovementMethod so the
 * spans can receive taps.
 */
package com.home.udianshijia.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HtmlParserTest {

  @Test
  public void customTagsBecomeColouredClickableSpansWithTheirAttributes() {
    Application app = RuntimeEnvironment.getApplication();
    TextView view = new TextView(app);
    List<String> taps = new ArrayList<>();
    WuTagHandler handler = new WuTagHandler();
    handler.setTagColor(Color.RED);
    // Records tag:id for each click; pc has no id attribute, so its entry reads pc:null.
    handler.setOnTagClickListener((tag, attrs, span) -> taps.add(tag + ":" + attrs.getValue("id")));

    HtmlParser.setHtml(view, "<pc>隐私协议</pc> <font color=\"#C0111111\">和</font> <uc id=\"7\">用户<b>政策</b></uc>",
        handler);

    Spanned text = (Spanned) view.getText();
    assertEquals("隐私协议 和 用户政策", text.toString());
    assertTrue(view.getMovementMethod() instanceof LinkMovementMethod);
    ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
    // Only the two custom tags yield clickable spans; font and b do not.
    assertEquals(2, spans.length);
    StringBuilder spanned = new StringBuilder();
    for (ClickableSpan span : spans) {
      spanned.append(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span))).append('|');
      span.onClick(view);
    }
    assertEquals("隐私协议|用户政策|", spanned.toString());
    assertEquals("[pc:null, uc:7]", taps.toString());
    // Html's own tags (here <b>) still work inside and around them.
    assertEquals(1, text.getSpans(0, text.length(), StyleSpan.class).length);

    TextPaint paint = new TextPaint();
    // updateDrawState must paint the span in the colour given to setTagColor.
    spans[0].updateDrawState(paint);
    assertEquals(Color.RED, paint.getColor());
  }
}
