package unnamed;

/**
 * Reads JSON values from a text, one character at a time.
 */
public final class JsonReader {
	private String text;
	private int position;

	public JsonReader(String text) {
		this.text = text;
	}

	/**
	 * Returns the next non-blank character and steps past it, or 0 at the end.
	 */
	final char peek() {
		while (this.position < this.text.length()) {
			char c = this.text.charAt(this.position++);
			if (c > ' ') {
				return c;
			}
		}
		// Past the end, so that skip steps back to the end and not onto the last character.
		this.position++;
		return 0;
	}

	/**
	 * Steps back one character, so the one peek returned is read again.
	 */
	final void skip() {
		this.position--;
	}

	/**
	 * Reads a string, a nested array, or a bare word: true, false, null or a number.
	 */
	final Object readValue() throws JsonException {
		char c = peek();
		if (c == '"') {
			return readString();
		}
		skip();
		if (c == '[') {
			return new JsonArray(this);
		}

		int start = this.position;
		while (this.position < this.text.length()) {
			c = this.text.charAt(this.position);
			if (c <= ' ' || c == ',' || c == ';' || c == ']') {
				break;
			}
			this.position++;
		}
		String word = this.text.substring(start, this.position);
		if (word.equals("true")) {
			return Boolean.TRUE;
		}
		if (word.equals("false")) {
			return Boolean.FALSE;
		}
		if (word.equals("null")) {
			return null;
		}
		try {
			if (word.indexOf('.') >= 0 || word.indexOf('e') >= 0 || word.indexOf('E') >= 0) {
				return new Double(Double.parseDouble(word));
			}
			long number = Long.parseLong(word);
			if (number == (int) number) {
				return new Integer((int) number);
			}
			return new Long(number);
		} catch (NumberFormatException e) {
			throw error("Unexpected value '" + word + "'");
		}
	}

	private String readString() throws JsonException {
		StringBuffer sb = new StringBuffer();
		while (this.position < this.text.length()) {
			char c = this.text.charAt(this.position++);
			if (c == '"') {
				return sb.toString();
			}
			if (c == '\\' && this.position < this.text.length()) {
				c = this.text.charAt(this.position++);
				switch (c) {
				case 'b':
					c = '\b';
					break;
				case 'f':
					c = '\f';
					break;
				case 'n':
					c = '\n';
					break;
				case 'r':
					c = '\r';
					break;
				case 't':
					c = '\t';
					break;
				case 'u':
					try {
						c = (char) Integer.parseInt(this.text.substring(this.position, this.position + 4), 16);
					} catch (Exception e) {
						throw error("Bad unicode escape");
					}
					this.position += 4;
					break;
				default:
					// '"', '\\' and '/' stand for themselves.
					break;
				}
			}
			sb.append(c);
		}
		throw error("Unterminated string");
	}

	final JsonException error(String message) {
		return new JsonException(message + " at character " + this.position);
	}
}
