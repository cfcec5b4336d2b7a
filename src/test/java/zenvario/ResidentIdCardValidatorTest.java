/*
 * Checks the resident ID validator: two 18-character numbers with a matching check character are
 * accepted and four altered ones are rejected.
 */
package zenvario;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ResidentIdCardValidatorTest {

    private final IdCardValidator validator = new ResidentIdCardValidator();

    @Test
    public void acceptsNumberWhoseCheckCharacterMatches() {
        assertTrue(validator.isValid("440524188001010014"));
        assertTrue(validator.isValid("11010519491231002X"));
    }

    @Test
    public void rejectsWrongCheckCharacterLengthLetterAndDate() {
        assertFalse(validator.isValid("440524188001010015"));
        // Seventeen characters, one short.
        assertFalse(validator.isValid("44052418800101001"));
        // A lowercase x is rejected where the uppercase one above passes, so the check letter is
        // case-sensitive.
        assertFalse(validator.isValid("11010519491231002x"));
        assertFalse(validator.isValid("440524188013010011"));
    }
}
