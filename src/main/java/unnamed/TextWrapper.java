/*
 * Breaks text into display lines. It splits the text on newlines, then wraps each piece at spaces
 * so that, where words allow, each line's width in the given font stays within maxWidth. The lines
 * are returned trimmed.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Font;

public class TextWrapper {

    public String text = null;
    public Font font = null;
    public int maxWidth = 0;
    /**
     * Filled by wrap; each source line ends with a "\n" marker entry.
     */
    public Vector lines = null;

    public TextWrapper(String txt, int maxWidth, Font f) {
        this.text = txt;
        this.maxWidth = maxWidth;
        this.font = f;
    }

    public String[] wrap() {
        Vector lns = splitLines();
        lines = new Vector();
        for (Enumeration e = lns.elements(); e.hasMoreElements();) {
            wrapLine(((String) e.nextElement()).trim());
        }
        // The size minus one drops the trailing "\n" marker. Empty text yields no lines at all, and
        // so an empty array.
        String[] result = new String[Math.max(lines.size() - 1, 0)];
        // Markers between source lines become empty strings: "A\nB" gives A, marker, B, marker,
        // and so the result A, "", B.
        for(int i=0;i<result.length;i++){
            result[i]=((String)lines.elementAt(i)).trim();
            if(result[i].equals("\n")) result[i]="";
        }
        
        return result;
    }

    private Vector splitLines() {
        Vector lns = new Vector();
        int start = 0;
        int end = text.indexOf("\n");
        while (end != -1) {
            lns.addElement(text.substring(start, end));
            // start stays on the newline, so each later piece begins with it; wrap's trim removes
            // it.
            start = end;
            end = text.indexOf("\n", end + 1);
        }
        if (start != text.length()) {
            lns.addElement(text.substring(start, text.length()));
        }
        return lns;
    }

    private void wrapLine(String line) {
        int curLength = 0;
        int maxIndex = 0;
        int startIndex = 0;
        int index = line.indexOf(" ");
        StringBuffer cur = new StringBuffer();
        while (index != -1) {
            // Each word after the first keeps its leading space, so measured widths include that
            // space.
            String tempLine = line.substring(startIndex, index);
            int strLen = font.stringWidth(tempLine);
            if ((curLength + strLen) <= maxWidth) {
                // Word fits in the current line so add it!
                cur.append(tempLine);
                curLength += strLen;
            } else {
                // Need to switch to new line. Add the line we have so far
                lines.addElement(cur.toString());
                cur = new StringBuffer();
                cur.append(tempLine);
                curLength = strLen;
            }
            startIndex = index;
            index = line.indexOf(" ", index + 1);
        }
        // The last word, or the whole line when it has no space. With 6-pixel characters, "aa bb
        // cc" fits on one line at maxWidth 50 (12+18+18=48). At 40 it splits into "aa bb" and "
        // cc", which wrap trims.
        if (startIndex != line.length()) {
            String tempLine = line.substring(startIndex, line.length());
            int strLen = font.stringWidth(tempLine);
            if ((curLength + strLen) <= maxWidth) {
                cur.append(tempLine);
                lines.addElement(cur.toString());
            } else {
                lines.addElement(cur.toString());
                cur = new StringBuffer();
                cur.append(tempLine);
                lines.addElement(cur.toString());
            }
        }
        // Marks the end of this source line for wrap.
        lines.addElement("\n");
    }
}
