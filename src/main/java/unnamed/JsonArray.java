/*
 * Holds an ordered list of JSON values and writes it back as bracketed, comma-separated text.
 */
package unnamed;

import java.util.Vector;

public final class JsonArray {
	private Vector elements = new Vector();

	public JsonArray() {
	}

	/**
	 * Fills the list from the reader: a leading ']' leaves it empty, a comma where a value is
	 * expected stores null for that slot, and after each element a ',' or ';' continues while ']'
	 * ends; anything else throws the reader's error.
	 */
	public JsonArray(JsonReader r) throws JsonException {
		this();
		r.peek();
		
		if (r.peek() == JsonArray.END) {
			return;
		}
		
		r.skip();
		
		while (true) {
			if (r.peek() == JsonArray.COMMA) {
				r.skip();
				elements.addElement(null);
			} else {
				r.skip();
				elements.addElement(r.readValue());
			}
			
			switch (r.peek()) {
			case COMMA:
			case SEMICOLON:
				if (r.peek() == JsonArray.END) {
					return;
				}
				r.skip();
				break;
			case END:
				return;
			default:
				throw r.error("Expected a ',' or ']'");
			}
		}
	}

	public final String toString() {
		try {
			
			String res = join(COMMA+"");
			return STARTING + res + END;
		} catch (Exception ex) {
			return null;
		}
	}
	
	private static final char COMMA = ',', SEMICOLON = ';';
	private static final char STARTING = '[', END = ']';
	
	private String join(String separator) throws JsonException {
		int len = elements.size();
		StringBuffer sb = new StringBuffer();
		
		for (int i = 0; i < len; i++) {
			if (i > 0) {
				sb.append(separator);
			}
			sb.append(JsonValues.valueToString(elements.elementAt(i)));
		}
		return sb.toString();
	}
}
