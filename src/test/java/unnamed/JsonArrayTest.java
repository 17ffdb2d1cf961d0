/*
 * Checks JsonArray parsing through JsonReader by printing parsed arrays back, which drops the
 * spacing and rebuilds the escapes.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class JsonArrayTest {

    private static String reprint(String text) throws JsonException {
        return new JsonArray(new JsonReader(text)).toString();
    }

    @Test
    public void anArrayPrintsBackAsItsJson() throws JsonException {
        // The escaped quote survives both reading and quoting, and the nested array prints inside.
        assertEquals("[1,\"a\\\"b\",true,null,2.5,[3]]", reprint("[1, \"a\\\"b\", true, null, 2.5, [3]]"));
        assertEquals("[]", reprint("[]"));
    }

    @Test
    public void anEmptySlotIsNullAndASemicolonSeparates() throws JsonException {
        // Adjacent commas read as null, and the reader ends a word at ';' as it does at ','.
        assertEquals("[1,null,2]", reprint("[1,,2]"));
        assertEquals("[1,2]", reprint("[1;2]"));
    }

    @Test
    public void aWrongSeparatorOrAnUnfinishedArrayThrows() {
        JsonException e = assertThrows(JsonException.class, () -> reprint("[1 2]"));
        assertTrue(e.getMessage(), e.getMessage().startsWith("Expected a ',' or ']'"));
        // A trailing comma with no closing bracket must throw instead of giving a partial array.
        assertThrows(JsonException.class, () -> reprint("[1,"));
    }
}
