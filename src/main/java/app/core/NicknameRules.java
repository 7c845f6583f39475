package app.core;

import java.util.ArrayList;
import java.util.List;

/** The ranking's rules: countries, nicknames, record slots of each game and how a record reads. */
public final class NicknameRules {
    /** Country code and name; the nickname screen shows the first 25 as a 5 by 5 grid. */
    public static final Pair2[] countries = {
        new Pair2("DO", "República Dominicana"), new Pair2("PR", "Puerto Rico"), new Pair2("US", "Estados Unidos"),
        new Pair2("MX", "México"), new Pair2("CO", "Colombia"), new Pair2("VE", "Venezuela"), new Pair2("CU", "Cuba"),
        new Pair2("ES", "España"), new Pair2("AR", "Argentina"), new Pair2("CL", "Chile"), new Pair2("PE", "Perú"),
        new Pair2("EC", "Ecuador"), new Pair2("GT", "Guatemala"), new Pair2("HN", "Honduras"),
        new Pair2("SV", "El Salvador"), new Pair2("NI", "Nicaragua"), new Pair2("CR", "Costa Rica"),
        new Pair2("PA", "Panamá"), new Pair2("BO", "Bolivia"), new Pair2("PY", "Paraguay"), new Pair2("UY", "Uruguay"),
        new Pair2("HT", "Haití"), new Pair2("BR", "Brasil"), new Pair2("CA", "Canadá"), new Pair2("IT", "Italia")
    };

    private NicknameRules() {}

    public static String countryName(String code) {
        for (Pair2 country : countries) {
            if (country.first.equals(code)) {
                return (String) country.second;
            }
        }
        return code;
    }

    /** The nickname with its spaces collapsed, or null when the game server would refuse it. */
    public static String cleanNickname(String nick) {
        String cleaned = nick.trim().replaceAll("\\s+", " ");
        return cleaned.length() >= 2 && cleaned.length() <= 16 && cleaned.matches("[\\p{L}\\p{N}_ .\\-]+") ? cleaned : null;
    }

    /** The record slot of a game's level and variant: trivia keeps one per topic from 100, the word search from 10. */
    public static int scoreOffset(int level, String id, int variant) {
        switch (id) {
            case "trivia":
                return 100 + variant;
            case "sopa":
                return 10 + Math.max(0, Math.min(level, 1));
            case "ladrillos":
                return 0;
            default:
                return level;
        }
    }

    /** The record slots a game ranks, with their labels (levels, or trivia's topics). */
    public static List<Pair2> buildOptions(String id, String[] levels, String[] topics) {
        ArrayList<Pair2> options = new ArrayList<>();
        if ("trivia".equals(id) && topics != null) {
            for (int i = 0; i < topics.length; i++) {
                options.add(new Pair2(100 + i, topics[i]));
            }
        } else if (levels == null || levels.length == 0 || "ladrillos".equals(id)) {
            options.add(new Pair2(0, ""));
        } else {
            for (int i = 0; i < levels.length; i++) {
                options.add(new Pair2(scoreOffset(i, id, 0), levels[i]));
            }
        }
        return options;
    }

    public static String formatStat(int value, String id) {
        switch (id) {
            case "sopa":
            case "sudoku":
            case "solitario":
                return LifecycleScopes.formatTime(value);
            case "carreras":
                return LifecycleScopes.formatNumber(value) + " metros";
            case "memoria":
                return LifecycleScopes.plural(value, "intento", "intentos");
            case "culebrita":
                return LifecycleScopes.plural(value, "manzana", "manzanas");
            case "ahorcado":
                return LifecycleScopes.plural(value, "palabra", "palabras");
            case "bloques":
            case "ladrillos":
            case "trivia":
                return LifecycleScopes.formatNumber(value) + " puntos";
            case "domino":
            case "parchis":
                return LifecycleScopes.plural(value, "partida", "partidas");
            default:
                return LifecycleScopes.plural(value, "vez", "veces");
        }
    }
}
