package app.core;

/**
 * One char to one char for the word-search grid: upper case, with the accents of vowels dropped
 * (Ñ stays Ñ).
 */
public final class CharNormalizer {
    private CharNormalizer() {
    }

    public static char normalize(char c) {
        char upper = Character.toUpperCase(c);
        switch (upper) {
            case 'Á': case 'À': case 'Ä': case 'Â': return 'A';
            case 'É': case 'È': case 'Ë': case 'Ê': return 'E';
            case 'Í': case 'Ì': case 'Ï': case 'Î': return 'I';
            case 'Ó': case 'Ò': case 'Ö': case 'Ô': return 'O';
            case 'Ú': case 'Ù': case 'Ü': case 'Û': return 'U';
            default: return upper;
        }
    }
}
