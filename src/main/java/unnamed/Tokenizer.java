/*
 * Splits a string into tokens at any delimiter character, optionally returning each delimiter as
 * its own one-character token. hasMoreTokens caches the next start in newPosition, and the
 * following nextToken reuses it instead of scanning again. It also serves as an Enumeration of
 * String tokens. maxDelimChar lets scans pass over characters above the highest delimiter without
 * an indexOf search.
 */
package unnamed;

import java.util.Enumeration;

public class Tokenizer implements Enumeration {
	private int currentPosition;
    private int newPosition;
    private int maxPosition;
    private String str;
    private String delimiters;
    private boolean retDelims;
    private boolean delimsChanged;


	/**
	 * Example: delimiters " ," give ',' (44) as the maximum.
	 */
	private void setMaxDelimChar() {
		if (delimiters == null) {
		    maxDelimChar = 0;
		    return;
		}
	
		char m = 0;
		for (int i = 0; i < delimiters.length(); i++) {
		    char c = delimiters.charAt(i);
		    if (m < c)
		    	m = c;
		}
		maxDelimChar = m;
	}
	
	private char maxDelimChar;

    public Tokenizer(String str, String delim, boolean returnDelims) {
        this.currentPosition = 0;
        // -1 marks that no look-ahead start is cached.
        this.newPosition = -1;
        this.delimsChanged = false;
        this.str = str;
        this.maxPosition = str.length();
        this.delimiters = delim;
        this.retDelims = returnDelims;
        setMaxDelimChar();
    }
    
    public Tokenizer(String str, String delim) {
	this(str, delim, false);
    }

    
    /**
     * With retDelims on, nothing is skipped because delimiters become tokens; null delimiters
     * throw NullPointerException.
     */
    private int skipDelimiters(int startPos) {
        if (delimiters == null) {
            throw new NullPointerException();
        }
        int position = startPos;
        while (!retDelims && position < maxPosition) {
            char c = str.charAt(position);
            if ((c > maxDelimChar) || (delimiters.indexOf(c) < 0))
                break;
            position++;
        }
        return position;
    }
    
    /**
     * Stops at the first delimiter or the end; with retDelims, a scan starting on a delimiter
     * takes that one character, so "a,b" yields "a", "," and "b".
     */
    private int scanToken(int startPos) {
        int position = startPos;
        while (position < maxPosition) {
            char c = str.charAt(position);
            if ((c <= maxDelimChar) && (delimiters.indexOf(c) >= 0))
                break;
            position++;
        }
        if (retDelims && (startPos == position)) {
            char c = str.charAt(position);
            if ((c <= maxDelimChar) && (delimiters.indexOf(c) >= 0))
                position++;
        }
        return position;
    }

    public boolean hasMoreTokens() {
    
        // Stores the skipped-to position as a side effect for nextToken.
        newPosition = skipDelimiters(currentPosition);
        return (newPosition < maxPosition);
    }
    
    public String nextToken() {
    
        // Uses the start cached by hasMoreTokens when there is one, otherwise skips delimiters
        // now.
        currentPosition = (newPosition >= 0 && !delimsChanged) ?
            newPosition : skipDelimiters(currentPosition);
      
        delimsChanged = false;
        // Clears the cache so the next call scans afresh.
        newPosition = -1;
        
        // No token remaining throws NoSuchElementException.
        if (currentPosition >= maxPosition)
            throw new java.util.NoSuchElementException();
        int start = currentPosition;
        currentPosition = scanToken(currentPosition);
        return str.substring(start, currentPosition);
    }
    
    public boolean hasMoreElements() {
		return hasMoreTokens();
	}

    public Object nextElement() {
		return nextToken();
    }

    /**
     * Counts on a local copy of the position, so the tokenizer does not advance, e.g. "a,,b" with
     * "," gives 2.
     */
    public int countTokens() {
        int count = 0;
        int currpos = currentPosition;
        while (currpos < maxPosition) {
            currpos = skipDelimiters(currpos);
            if (currpos >= maxPosition)
                break;
            currpos = scanToken(currpos);
            count++;
        }
        return count;
    }

}
