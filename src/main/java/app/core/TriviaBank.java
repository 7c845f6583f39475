/*
 * Holds fixed quiz data as a single static constant: a read-only list, built when the class is
 * first loaded, of Pair2 entries that map a topic number to an array of pipe-separated lines, with
 * no methods and no instance state.
 */
package app.core;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The trivia questions of the education games, by topic. Each entry pairs a topic index of
 * CategoryUtils.educationCategories (1 Rep. Dominicana ... 13 Cultura general; 0 mixes them all and
 * has no questions of its own) with lines "pregunta|respuesta|incorrecta|incorrecta|incorrecta".
 * VocabularyProvider (case 11) splits the lines into Question objects; the game shows the answer
 * shuffled with the three wrong ones.
 */
public final class TriviaBank {
    /**
     * Topics run 1 to 13 in order with no gaps, and no entry carries topic 0. Topic 1 has five
     * lines and each of the other twelve has four, which makes 53 questions in all. Every line has
     * exactly four "|" signs, so it splits into five fields, and the right answer is always the
     * second field. A "|" inside a question or an answer would shift every field after it, so the
     * text must never contain one. A new topic needs its own Pair2 whose number matches its index
     * in CategoryUtils.educationCategories.
     */
    public static final List<Pair2> wordGroups = CollectionsKt.listOf(new Pair2[]{
        new Pair2(1, new String[]{
            "¿Cuál es la capital de la República Dominicana?|Santo Domingo|Santiago|La Romana|Puerto Plata",
            "¿Cuál es la montaña más alta del Caribe?|Pico Duarte|Loma Quita Espuela|Pico Yaque|Monte Isabel de Torres",
            "¿En qué año proclamó su independencia la República Dominicana?|1844|1865|1821|1898",
            "¿Cuál es la moneda de la República Dominicana?|Peso dominicano|Colón|Balboa|Sol",
            "¿Qué ritmo es considerado el baile nacional dominicano?|Merengue|Cumbia|Tango|Joropo",
        }),
        new Pair2(2, new String[]{
            "¿Cuál es la capital de Puerto Rico?|San Juan|Ponce|Mayagüez|Arecibo",
            "¿Cómo se llama la pequeña rana símbolo de Puerto Rico?|Coquí|Sapito|Güiro|Carey",
            "¿Qué fortaleza histórica está en el Viejo San Juan?|Castillo San Felipe del Morro|Castillo de Chapultepec|Fortaleza Ozama|Castillo de la Real Fuerza",
            "¿Cómo se llama el bosque lluvioso tropical de Puerto Rico?|El Yunque|Los Haitises|Monteverde|Darién",
        }),
        new Pair2(3, new String[]{
            "¿Cuál es la capital de México?|Ciudad de México|Guadalajara|Monterrey|Puebla",
            "¿Qué pirámide se alza en el centro de Chichén Itzá?|El Castillo (Kukulcán)|Pirámide del Sol|Templo Mayor|Pirámide de Cholula",
            "¿Qué bebida se elabora con el agave azul de Jalisco?|Tequila|Pisco|Ron|Chicha",
            "¿Quién pintó «Las dos Fridas»?|Frida Kahlo|Diego Rivera|José Clemente Orozco|Rufino Tamayo",
        }),
        new Pair2(4, new String[]{
            "¿Cuál es la capital de Colombia?|Bogotá|Medellín|Cali|Cartagena",
            "¿Quién escribió «Cien años de soledad»?|Gabriel García Márquez|Mario Vargas Llosa|Pablo Neruda|Jorge Luis Borges",
            "¿Qué ciudad colombiana es llamada la capital mundial de la salsa?|Cali|Bogotá|Medellín|Barranquilla",
            "¿Qué producto agrícola de Colombia es famoso en todo el mundo?|Café|Trigo|Vino|Aceite de oliva",
        }),
        new Pair2(5, new String[]{
            "¿En qué ciudad de EE. UU. está el barrio de la Pequeña Habana?|Miami|Los Ángeles|Nueva York|Chicago",
            "¿Qué cantante es conocida como la «Reina de la salsa»?|Celia Cruz|Gloria Estefan|Selena|Jennifer López",
            "¿Qué cantante texana fue llamada la «Reina de la música tejana»?|Selena Quintanilla|Shakira|Thalía|Gloria Trevi",
            "¿En qué mes empieza el Mes de la Herencia Hispana en EE. UU.?|Septiembre|Marzo|Julio|Diciembre",
        }),
        new Pair2(6, new String[]{
            "¿Cuál es el país más grande de Latinoamérica?|Brasil|Argentina|México|Perú",
            "¿En qué país está Machu Picchu?|Perú|Bolivia|Ecuador|Chile",
            "¿Cuál es la capital de Argentina?|Buenos Aires|Córdoba|Rosario|Mendoza",
            "¿Qué canal une los océanos Atlántico y Pacífico en Centroamérica?|Canal de Panamá|Canal de Suez|Canal de Kiel|Canal de Corinto",
        }),
        new Pair2(7, new String[]{
            "¿Cuántos jugadores tiene un equipo de fútbol en el campo?|11|9|10|12",
            "¿En qué deporte se batea la pelota y se anotan carreras?|Béisbol|Baloncesto|Voleibol|Tenis",
            "¿Cuántos puntos vale un triple en baloncesto?|3|2|4|1",
            "¿Cada cuántos años se juega la Copa Mundial de la FIFA?|4|2|3|5",
        }),
        new Pair2(8, new String[]{
            "¿Qué película de Disney cuenta la historia del león Simba?|El Rey León|Tarzán|Bambi|Zootopia",
            "¿Cómo se llama el joven mago de los libros de J. K. Rowling?|Harry Potter|Gandalf|Merlín|Frodo",
            "¿Qué personaje de Chespirito se esconde en un barril?|El Chavo|Quico|Don Ramón|El Chapulín Colorado",
            "¿En qué ciudad vive la familia Simpson?|Springfield|Shelbyville|Quahog|South Park",
        }),
        new Pair2(9, new String[]{
            "¿Cuál es la fórmula química del agua?|H2O|CO2|O2|NaCl",
            "¿Cuál es el planeta más grande del sistema solar?|Júpiter|Saturno|Tierra|Neptuno",
            "¿Cuántos huesos tiene el cuerpo humano adulto?|206|180|215|250",
            "¿Qué gas toman las plantas del aire para la fotosíntesis?|Dióxido de carbono|Oxígeno|Nitrógeno|Helio",
        }),
        new Pair2(10, new String[]{
            "¿Cuál es el río más caudaloso del mundo?|Amazonas|Nilo|Misisipi|Yangtsé",
            "¿Cuál es el océano más grande?|Pacífico|Atlántico|Índico|Ártico",
            "¿En qué continente está Egipto?|África|Asia|Europa|Oceanía",
            "¿Cuál es la capital de Japón?|Tokio|Kioto|Osaka|Pekín",
        }),
        new Pair2(11, new String[]{
            "¿Quién compuso la Novena Sinfonía, la del «Himno a la alegría»?|Ludwig van Beethoven|Wolfgang Amadeus Mozart|Johann Sebastian Bach|Frédéric Chopin",
            "¿Qué cantante dominicano fue la voz principal del grupo Aventura?|Romeo Santos|Juan Luis Guerra|Prince Royce|Anthony Santos",
            "¿Cuántas cuerdas tiene una guitarra clásica?|6|4|5|8",
            "¿En qué país nació el tango?|Argentina|España|Cuba|México",
        }),
        new Pair2(12, new String[]{
            "¿En qué año llegó Cristóbal Colón a América?|1492|1502|1453|1519",
            "¿Quién fue el primer presidente de los Estados Unidos?|George Washington|Abraham Lincoln|Thomas Jefferson|John Adams",
            "¿Qué pueblo fundó la ciudad de Tenochtitlan?|Los mexicas (aztecas)|Los mayas|Los incas|Los olmecas",
            "¿En qué año terminó la Segunda Guerra Mundial?|1945|1939|1918|1950",
        }),
        new Pair2(13, new String[]{
            "¿Cuántos días tiene un año bisiesto?|366|365|364|360",
            "¿Cuál es la lengua materna más hablada del mundo?|Chino mandarín|Inglés|Español|Hindi",
            "¿Cuántos colores tiene el arcoíris?|7|5|6|8",
            "¿Quién escribió «Don Quijote de la Mancha»?|Miguel de Cervantes|Lope de Vega|Federico García Lorca|Francisco de Quevedo",
        }),
    });

    /**
     * The private constructor means no instance is ever made; callers read only the static
     * wordGroups list.
     */
    private TriviaBank() {}
}
