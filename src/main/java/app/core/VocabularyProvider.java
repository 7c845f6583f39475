/*
 * Builds, on demand, one of many shared values picked by an integer kind fixed when the instance
 * is constructed: Kotlin Unit results, a SHA-256 digest, an anti-aliased Paint, differently tuned
 * OkHttp clients, a Moshi instance, a main-thread Handler, a Spanish word-group catalog, trivia
 * questions parsed from pipe-delimited lines, system typefaces, a single-byte charset, or a
 * millisecond reading. Each instance is a zero-argument Kotlin function whose invoke() switches on
 * kind, and thirty ready-made constants cover kinds 0 to 29. Nothing is cached in this class, so
 * every call re-runs its branch and reads CommonUtils, TriviaBank and ApiRepository at that
 * moment. Any throwable raised while building a value, checked ones included, leaves invoke()
 * unwrapped through sneakyThrow.
 */
package app.core;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import okhttp3.OkHttpClient;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Extends Kotlin's Lambda so an instance can be passed wherever a function object is expected; the
 * arity given to the constructor is handed to Lambda, and every shared constant uses 0, which
 * matches invoke() taking no arguments.
 */
public final class VocabularyProvider extends
Lambda implements ResultSupplier {

    /**
     * Accepts any kind without checking it; a kind that no case handles, such as 29 or a negative
     * number, falls to the default branch of invoke() and yields Boolean.FALSE rather than
     * failing.
     */
    public VocabularyProvider(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }
    /**
     * Selects the switch branch in invoke(); it is final and set only in the constructor, so one
     * instance always produces the same kind of value on every call, e.g. PROVIDER_9 always
     * returns a main-looper Handler.
     */
    public final int kind;
    /**
     * Each constant's suffix equals the kind it passes, and all use arity 0, so callers share
     * these instances instead of constructing new ones; there is one constant for each kind from 0
     * to 29.
     */
    public static final VocabularyProvider PROVIDER_0 = new VocabularyProvider(0, 0);
    public static final VocabularyProvider PROVIDER_1 = new VocabularyProvider(0, 1);
    public static final VocabularyProvider PROVIDER_2 = new VocabularyProvider(0, 2);
    public static final VocabularyProvider PROVIDER_3 = new VocabularyProvider(0, 3);
    public static final VocabularyProvider PROVIDER_4 = new VocabularyProvider(0, 4);
    public static final VocabularyProvider PROVIDER_5 = new VocabularyProvider(0, 5);
    public static final VocabularyProvider PROVIDER_6 = new VocabularyProvider(0, 6);
    public static final VocabularyProvider PROVIDER_7 = new VocabularyProvider(0, 7);
    public static final VocabularyProvider PROVIDER_8 = new VocabularyProvider(0, 8);
    public static final VocabularyProvider PROVIDER_9 = new VocabularyProvider(0, 9);
    public static final VocabularyProvider PROVIDER_10 = new VocabularyProvider(0, 10);
    public static final VocabularyProvider PROVIDER_11 = new VocabularyProvider(0, 11);
    public static final VocabularyProvider PROVIDER_12 = new VocabularyProvider(0, 12);
    public static final VocabularyProvider PROVIDER_13 = new VocabularyProvider(0, 13);
    public static final VocabularyProvider PROVIDER_14 = new VocabularyProvider(0, 14);
    public static final VocabularyProvider PROVIDER_15 = new VocabularyProvider(0, 15);
    public static final VocabularyProvider PROVIDER_16 = new VocabularyProvider(0, 16);
    public static final VocabularyProvider PROVIDER_17 = new VocabularyProvider(0, 17);
    public static final VocabularyProvider PROVIDER_18 = new VocabularyProvider(0, 18);
    public static final VocabularyProvider PROVIDER_19 = new VocabularyProvider(0, 19);
    public static final VocabularyProvider PROVIDER_20 = new VocabularyProvider(0, 20);
    public static final VocabularyProvider PROVIDER_21 = new VocabularyProvider(0, 21);
    public static final VocabularyProvider PROVIDER_22 = new VocabularyProvider(0, 22);
    public static final VocabularyProvider PROVIDER_23 = new VocabularyProvider(0, 23);
    public static final VocabularyProvider PROVIDER_24 = new VocabularyProvider(0, 24);
    public static final VocabularyProvider PROVIDER_25 = new VocabularyProvider(0, 25);
    public static final VocabularyProvider PROVIDER_26 = new VocabularyProvider(0, 26);
    public static final VocabularyProvider PROVIDER_27 = new VocabularyProvider(0, 27);
    public static final VocabularyProvider PROVIDER_28 = new VocabularyProvider(0, 28);
    /**
     * Kind 29 has no case of its own in invoke(), so calling this constant goes through the
     * default branch and returns Boolean.FALSE.
     */
    public static final VocabularyProvider PROVIDER_29 = new VocabularyProvider(0, 29);
    /**
     * Builds the full catalog anew on each call, so changing an entry here affects every later
     * call to kind 10 but no list already handed out. The array is wrapped by ArraysKt.asList,
     * which gives a fixed-size list backed by that new array: add or remove on the result throws
     * UnsupportedOperationException, while set writes into the array. The raw List type means
     * callers must cast elements to WordGroup themselves.
     */
    public List createWordGroups() {
        // Each WordGroups.create call receives a number, a Spanish title and then the upper-case
        // words of that group, which may contain spaces and accented letters; empty strings in the
        // lists are passed as they stand, in their positions. The leading numbers never decrease
        // through the array, running from 1 to 15, with several consecutive groups sharing each
        // number, so a new group belongs beside the others that carry its number.
        return ArraysKt.asList(new WordGroup[]{
            WordGroups.create(1, "Comida dominicana", "", "SANCOCHO", "MOFONGO", "TOSTONES", "LOCRIO", "HABICHUELAS", "",
                "CHIMICHURRI", "YANIQUEQUE", "QUIPE", "", "MORIR SOÑANDO", "", "", "MONDONGO", "LA BANDERA",
                "ARROZ CON POLLO", "HABICHUELAS CON DULCE", "CASABE", "BATATA", "", "", "EMPANADA",
                "CHULETA", "ASOPAO", "PASTELITO", "SALAMI", "CHACA", "MAJARETE", "TOSTADA", "CHIVO GUISADO",
                "LONGANIZA", "QUESO FRITO", "BIZCOCHO", "PICAPOLLO", "GUANDULES", "AREPA", "ARROZ",
                "QUESILLO", "DULCE DE LECHOSA"
            ),
            WordGroups.create(1, "Lugares de RD", "SANTO DOMINGO", "SANTIAGO", "PUNTA CANA", "", "LA ROMANA",
                "PUERTO PLATA", "BARAHONA", "JARABACOA", "CONSTANZA", "", "BOCA CHICA", "", "CABARETE",
                "", "LAS TERRENAS", "", "", "MOCA", "LA VEGA", "", "MONTECRISTI", "PEDERNALES",
                "NAGUA", "", "BONAO", "EL SEIBO", "HATO MAYOR", "", "ZONA COLONIAL", "", "PICO DUARTE",
                "ISLA SAONA", "LAGO ENRIQUILLO", "LOS TRES OJOS"
            ),
            WordGroups.create(1, "Pueblos de RD", "", "MOCA", "", "BONAO", "NAGUA", "", "", "", "BARAHONA",
                "JARABACOA", "CONSTANZA", "", "CABARETE", "SANTIAGO", "", "PEDERNALES", "MONTECRISTI",
                "NEIBA", "", "BAYAGUANA", "SALCEDO", "", "", "OCOA", "ESPERANZA", "TENARES", "CEVICOS",
                "", "PIMENTEL", "", "CASTILLO", "", "IMBERT", "CABRERA", "", "TAMBORIL", "MICHES",
                "TAMAYO", "OVIEDO", "JÁNICO"
            ),
            WordGroups.create(1, "Peloteros dominicanos", "MARICHAL", "ORTIZ", "PUJOLS", "SOSA", "GUERRERO", "",
                "", "SOTO", "ALOU", "", "", "", "TEJADA", "", "BELL", "", "VIRGIL", "CARTY", "JAVIER",
                "CRUZ", "DEVERS", "", "FURCAL", "", "SORIANO", "CUETO", "REYES", "PERALTA"
            ),
            WordGroups.create(1, "Frutas criollas", "MANGO", "", "GUINEO", "CHINOLA", "AGUACATE", "LECHOSA",
                "ZAPOTE", "GUAYABA", "TAMARINDO", "CEREZA", "CAJUIL", "", "CAIMITO", "NÍSPERO", "",
                "LIMONCILLO", "CARAMBOLA", "JAGUA", "CHINA", "COCO", "", "JOBO", "HICACO", "POMARROSA",
                "NARANJA AGRIA", "", "", ""
            ),
            WordGroups.create(1, "Palabras dominicanas", "GUAGUA", "CONCHO", "MOTOCONCHO", "YIPETA", "PASOLA",
                "COLMADO", "", "VAINA", "CHIN", "CHERCHA", "BOCHINCHE", "TÍGUERE", "CHEPA", "",
                "PIQUE", "", "ALLANTOSO", "APLATANADO", "GUAPO", "", "BOLA", "CUARTOS", "PAPELETA",
                "GURRUMINA", "JABLADOR", "SUAPE", "INVERSOR", "GALLERA"
            ),
            WordGroups.create(1, "Cosas de RD", "MERENGUE", "BACHATA", "TAMBORA", "", "LARIMAR", "ÁMBAR",
                "CARNAVAL", "DIABLO COJUELO", "PELOTA", "", "", "CACAO", "", "", "BANDERA", "ESCUDO",
                "CAOBA", "CIGUA PALMERA", "", "DUARTE", "SÁNCHEZ", "MELLA", "PICO DUARTE", "MAMAJUANA",
                "LIMPIABOTAS", "PALMA REAL", "", "", "HAMACA", "CONUCO", "", "MOTOCONCHISTA",
                "COLMADERO", "PERICO RIPIAO", "", "CANDIL"
            ),
            WordGroups.create(2, "Comida boricua", "MOFONGO", "ALCAPURRIA", "PASTELILLO", "PASTELES",
                "ARROZ CON GANDULES", "PERNIL", "", "TEMBLEQUE", "COQUITO", "", "PIONONO", "SORULLITO",
                "TOSTONES", "AMARILLOS", "ASOPAO", "MALLORCA", "QUESITO", "ARROZ CON DULCE",
                "MAJARETE", "", "PIRAGUA", "TRIPLETA", "", "GUANIMES", "ENCEBOLLADO", "CARNE GUISADA",
                "HABICHUELAS", "PINCHO", "", "MONDONGO", "SANCOCHO", "FLAN", "GANDULES", "SOFRITO", "",
                "", "LECHE DE COCO"
            ),
            WordGroups.create(2, "Pueblos de PR", "", "PONCE", "", "CAGUAS", "", "CAROLINA", "ARECIBO", "GUAYNABO",
                "FAJARDO", "HUMACAO", "AGUADILLA", "CABO ROJO", "VIEQUES", "CULEBRA", "LUQUILLO", "",
                "ISABELA", "", "VEGA BAJA", "VEGA ALTA", "DORADO", "", "", "CAYEY", "AIBONITO",
                "BARRANQUITAS", "OROCOVIS", "UTUADO", "", "ADJUNTAS", "", "", "LAJAS", "",
                "HORMIGUEROS", "CIALES", "MOROVIS", "COROZAL", "NARANJITO", "", "CIDRA", "GURABO",
                "JUNCOS", "LAS PIEDRAS", "YABUCOA", "MAUNABO", "PATILLAS", "ARROYO", "GUAYAMA",
                "SALINAS", "COAMO", "VILLALBA", "", "PEÑUELAS", "GUAYANILLA", "MARICAO", "LARES", "",
                "AÑASCO", "AGUADA", "QUEBRADILLAS", "CAMUY", "HATILLO", "BARCELONETA", "", "",
                "RÍO GRANDE", "CEIBA", "NAGUABO", "TRUJILLO ALTO"
            ),
            WordGroups.create(2, "Cosas de PR", "", "EL YUNQUE", "EL MORRO", "VIEJO SAN JUAN", "BOMBA", "PLENA",
                "CUATRO", "", "JÍBARO", "PARRANDA", "", "BORINQUEN", "BORICUA", "", "VEJIGANTE",
                "PIRAGUA", "HAMACA", "", "MAGA", "REINITA", "", "BAHÍA BIOLUMINISCENTE",
                "CORDILLERA CENTRAL", "PLAYA", "LECHONERA", "CHINCHORRO", "GUAGUA", "CHAVOS",
                "JANGUEAR", "WEPA", "PAVA", "GARITA", "TRULLA"
            ),
            WordGroups.create(3, "Comida mexicana", "TACO", "TAMAL", "ENCHILADA", "QUESADILLA", "POZOLE", "MOLE",
                "GUACAMOLE", "CHILAQUILES", "TORTILLA", "BURRITO", "SOPE", "TLAYUDA", "GORDITA",
                "TOSTADA", "ELOTE", "ESQUITES", "CHURRO", "CAJETA", "HORCHATA", "MENUDO", "BIRRIA",
                "BARBACOA", "CARNITAS", "CHAMPURRADO", "ATOLE", "FRIJOLES", "NOPALES", "SALSA VERDE",
                "PICO DE GALLO", "CHILES EN NOGADA", "TORTA AHOGADA", "MACHACA", "CHAPULINES",
                "HUARACHE", "FLAUTAS", "PAMBAZO", "CONCHA", "ROSCA DE REYES", "PAN DE MUERTO",
                "CAPIROTADA", "AGUA DE JAMAICA"
            ),
            WordGroups.create(3, "Estados de México", "JALISCO", "SONORA", "SINALOA", "", "CHIAPAS", "TABASCO",
                "CAMPECHE", "QUINTANA ROO", "TAMAULIPAS", "DURANGO", "ZACATECAS", "AGUASCALIENTES",
                "PUEBLA", "OAXACA", "VERACRUZ", "", "", "GUANAJUATO", "TLAXCALA", "COLIMA", "NAYARIT",
                "", "HIDALGO", "MORELOS", "GUERRERO", "COAHUILA", "", "BAJA CALIFORNIA", ""
            ),
            WordGroups.create(3, "Lugares de México", "", "ACAPULCO", "GUADALAJARA", "MONTERREY", "MÉRIDA",
                "TIJUANA", "MORELIA", "CUERNAVACA", "TOLUCA", "", "PACHUCA", "", "HERMOSILLO", "",
                "LOS CABOS", "TULUM", "", "", "XOCHIMILCO", "ZÓCALO", "TAXCO", "PALENQUE", "COZUMEL",
                "PUERTO VALLARTA", "ENSENADA", "SALTILLO", "", "MEXICALI", "CHAPULTEPEC", "VERACRUZ",
                "OAXACA", "PUEBLA"
            ),
            WordGroups.create(3, "Cosas de México", "MARIACHI", "SOMBRERO", "", "SARAPE", "REBOZO", "CATRINA",
                "ALEBRIJE", "LUCHA LIBRE", "CHARRO", "RANCHERA", "CORRIDO", "HUAPANGO", "",
                "DÍA DE MUERTOS", "OFRENDA", "", "PAPEL PICADO", "TIANGUIS", "TRAJINERA", "", "AZTECA",
                "MAYA", "NÁHUATL", "NOPAL", "MARIMBA", "", "", "TROMPO", "POSADA", "TEMAZCAL",
                "MOLCAJETE", "COMAL", "METATE"
            ),
            WordGroups.create(3, "Palabras mexicanas", "CHAMACO", "CUATE", "CHIDO", "ÓRALE", "", "CHAMBA", "LANA",
                "", "POPOTE", "CHAMARRA", "ALBERCA", "BANQUETA", "CHAVO", "CARNAL", "NETA", "", "AGUAS",
                "MANDE", "AHORITA", "ESCUINCLE", "CHAPARRO", "APAPACHO", "ITACATE", "CHIQUEAR",
                "BOLILLO", "CACAHUATE", "GUAJOLOTE", "JITOMATE"
            ),
            WordGroups.create(4, "Comida colombiana", "AREPA", "BANDEJA PAISA", "AJIACO", "SANCOCHO", "EMPANADA",
                "", "NATILLA", "TAMAL", "CHANGUA", "LECHONA", "PANDEBONO", "", "OBLEA", "CALENTADO",
                "", "MAZAMORRA", "ARROZ CON COCO", "POSTRE DE NATAS", "MOTE DE QUESO", "CAZUELA",
                "FRIJOLES", "", "CHORIZO", "MORCILLA", "", "LULADA", "", "AGUAPANELA", "TINTO",
                "PANELA", "BOCADILLO", "MANTECADA", "CUAJADA", "SOBREBARRIGA", "", "ENVUELTO",
                "MAZORCA"
            ),
            WordGroups.create(4, "Ciudades de Colombia", "", "", "CALI", "BARRANQUILLA", "CARTAGENA",
                "SANTA MARTA", "BUCARAMANGA", "CÚCUTA", "PEREIRA", "MANIZALES", "ARMENIA", "",
                "VILLAVICENCIO", "PASTO", "", "NEIVA", "", "SINCELEJO", "VALLEDUPAR", "RIOHACHA",
                "TUNJA", "", "LETICIA", "FLORENCIA", "YOPAL", "MOCOA", "BUENAVENTURA", "PALMIRA", "",
                "GIRARDOT", "", "SOGAMOSO", "DUITAMA", "ENVIGADO", "BELLO", "", "SOACHA", "",
                "MOMPOX", "VILLA DE LEYVA", "", "SALENTO", "BARICHARA"
            ),
            WordGroups.create(4, "Cosas de Colombia", "CUMBIA", "VALLENATO", "", "", "ESMERALDA", "", "CÓNDOR",
                "", "RUANA", "MOCHILA", "CHIVA", "CARRIEL", "PAISA", "", "ROLO", "LLANERO", "JOROPO",
                "CARNAVAL", "FERIA DE LAS FLORES", "SILLETERO", "PALMA DE CERA", "CAÑO CRISTALES",
                "CAFETAL", "ARRIERO", "TEJO", "GUADUA", "CHAMPETA", "BAMBUCO", "PORRO", "TIPLE",
                "SIERRA NEVADA", "LLANOS"
            ),
            WordGroups.create(4, "Palabras colombianas", "PARCERO", "PARCE", "BACANO", "", "GUAYABO", "BERRACO",
                "CHINO", "MONO", "CHUSPA", "LUCAS", "TINTO", "CAMELLO", "VAINA", "JARTERA", "AREPERO",
                "PILAS", "CHICHA", "GUACHAFITA", "TOMBO", "", "BERRAQUERA", "", "RUMBEAR",
                "ENGUAYABADO"
            ),
            WordGroups.create(5, "Ciudades de USA", "NUEVA YORK", "LOS ÁNGELES", "MIAMI", "CHICAGO", "HOUSTON",
                "BOSTON", "ORLANDO", "DALLAS", "PHOENIX", "SAN ANTONIO", "SAN DIEGO", "SAN FRANCISCO",
                "LAS VEGAS", "ATLANTA", "FILADELFIA", "WASHINGTON", "SEATTLE", "DENVER", "DETROIT",
                "TAMPA", "EL PASO", "AUSTIN", "NUEVA ORLEANS", "LAWRENCE", "PATERSON", "PROVIDENCE",
                "HARTFORD", "NEWARK", "YONKERS", "ALLENTOWN", "KISSIMMEE", "HIALEAH", "SACRAMENTO",
                "FRESNO", "ALBUQUERQUE", "TUCSON", "LAREDO", "READING", "CAMDEN"
            ),
            WordGroups.create(5, "Estados de USA", "FLORIDA", "TEXAS", "CALIFORNIA", "NUEVA JERSEY",
                "MASSACHUSETTS", "ILLINOIS", "ARIZONA", "NUEVO MÉXICO", "COLORADO", "NEVADA", "GEORGIA",
                "CAROLINA DEL NORTE", "CAROLINA DEL SUR", "PENSILVANIA", "CONNECTICUT",
                "RHODE ISLAND", "VIRGINIA", "MARYLAND", "", "MICHIGAN", "", "UTAH", "ALASKA", "",
                "LUISIANA", "TENNESSEE", "KENTUCKY", "ALABAMA", "MISISIPI", "MINNESOTA", "WISCONSIN",
                "IOWA", "KANSAS", "OKLAHOMA", "MISURI", "ARKANSAS", "INDIANA", "MAINE", "VERMONT",
                "NEBRASKA", "IDAHO", "MONTANA", "WYOMING", "DELAWARE"
            ),
            WordGroups.create(5, "Spanglish", "PARQUEAR", "LONCHE", "TROCA", "MARQUETA", "JANGUEAR", "TEXTEAR",
                "CHATEAR", "CHEQUEAR", "MOPEAR", "WACHEAR", "RENTA", "FRISA", "CARPETA", "BILES",
                "LOGUEAR", "", "TIPEAR", "PUSHEAR", "ESPELEAR", "SURFEAR", "CLIQUEAR", "FRIQUEAR",
                "LIQUEAR", "TOCHO"
            ),
            WordGroups.create(5, "Vida latina en USA", "BODEGA", "", "METRO", "TREN", "INVIERNO", "NIEVE", "",
                "ABRIGO", "BOTAS", "GUANTES", "BUFANDA", "APARTAMENTO", "ALQUILER", "TRABAJO", "", "",
                "", "REMESA", "", "PASAPORTE", "AEROPUERTO", "MALETA", "ESCUELA", "", "", "",
                "LICENCIA", "SEGURO", "FAMILIA", "ABUELA", "DESFILE", "", "PAVO", "BANDERA",
                "DIÁSPORA", "HERENCIA", "VECINDARIO", "CUADRA", "RASCACIELOS", "AUTOPISTA"
            ),
            WordGroups.create(6, "Países de América", "REPÚBLICA DOMINICANA", "CUBA", "", "MÉXICO", "COLOMBIA",
                "VENEZUELA", "ESTADOS UNIDOS", "", "BRASIL", "ARGENTINA", "", "CHILE", "", "ECUADOR",
                "HONDURAS", "GUATEMALA", "NICARAGUA", "COSTA RICA", "JAMAICA", "BOLIVIA", "URUGUAY",
                "PARAGUAY", "EL SALVADOR", "BELICE", "", "SURINAM", "BAHAMAS", "BARBADOS",
                "TRINIDAD Y TOBAGO", "GRANADA", "DOMINICA", ""
            ),
            WordGroups.create(6, "Capitales de América", "SANTO DOMINGO", "LA HABANA", "PUERTO PRÍNCIPE",
                "CIUDAD DE MÉXICO", "", "CARACAS", "WASHINGTON", "OTTAWA", "BRASILIA", "BUENOS AIRES",
                "", "SANTIAGO", "LIMA", "QUITO", "TEGUCIGALPA", "MANAGUA", "", "KINGSTON", "SUCRE",
                "", "MONTEVIDEO", "", "SAN SALVADOR", "", "GEORGETOWN", "PARAMARIBO", "NASSAU",
                "BRIDGETOWN"
            ),
            WordGroups.create(6, "Comida latina", "EMPANADA", "AREPA", "TAMAL", "CEVICHE", "ASADO",
                "CHURRASCO", "CHIMICHURRI", "PUPUSA", "GALLO PINTO", "TACO", "ARROZ CON POLLO",
                "DULCE DE LECHE", "ALFAJOR", "TRES LECHES", "FLAN", "CHURRO", "SANCOCHO", "",
                "LOMO SALTADO", "ANTICUCHO", "CAUSA", "HALLACA", "", "CACHAPA", "",
                "ROPA VIEJA", "MOROS Y CRISTIANOS", "", "", "MATE", "", "HUMITA", "LOCRO",
                "PASTEL DE CHOCLO", "MILANESA", "CHOCLO", "PALTA", "PICADILLO", "SOPA PARAGUAYA", ""
            ),
            WordGroups.create(6, "Naturaleza de América", "ANDES", "AMAZONAS", "CARIBE", "PATAGONIA", "ATACAMA",
                "TITICACA", "", "ACONCAGUA", "ORINOCO", "", "PAMPA", "SELVA", "", "CORDILLERA",
                "LLANURA", "MANGLAR", "ARRECIFE", "CÓNDOR", "JAGUAR", "LLAMA", "ALPACA", "",
                "GUACAMAYO", "", "", "QUETZAL", "PEREZOSO", "ANACONDA", "", "", "TAPIR", "PUMA",
                "OCELOTE", "CAPIBARA", "IGUANA", "CEIBA", "CACTUS", "", "PALMERA", "CAOBA"
            ),
            WordGroups.create(7, "Deportes", "BÉISBOL", "FÚTBOL", "BALONCESTO", "VOLEIBOL", "", "", "TENIS",
                "CICLISMO", "ATLETISMO", "AJEDREZ", "LUCHA", "KARATE", "", "SURF", "JUDO", "ESGRIMA",
                "REMO", "GIMNASIA", "HALTEROFILIA", "HOCKEY", "RUGBY", "BALONMANO", "POLO", "",
                "PATINAJE", "", "SÓFTBOL", "BÁDMINTON", "CANOTAJE", "", "", "", "", "TIRO CON ARCO",
                "SALTO LARGO", "BOLICHE", "BILLAR", "ALPINISMO", "VELA", "BUCEO"
            ),
            WordGroups.create(7, "Cosas del deporte", "PELOTA", "", "PONCHE", "LANZADOR", "RECEPTOR", "BATE",
                "GUANTE", "CAMPEONATO", "ESTADIO", "ÁRBITRO", "CANCHA", "PORTERO", "PENALTI",
                "CANASTA", "RAQUETA", "MEDALLA", "TROFEO", "COPA", "EQUIPO", "ENTRENADOR", "MARCADOR",
                "UNIFORME", "SILBATO", "", "PISCINA", "TARJETA ROJA", "FUERA DE LUGAR", "TIRO LIBRE",
                "DOBLE PLAY", "CUADRANGULAR", "JARDINERO", "PODIO", "OLIMPIADAS", "MUNDIAL",
                "AFICIONADO", "TEMPORADA", "LIGA", "FINAL", "GOLEADOR", ""
            ),
            WordGroups.create(7, "Gimnasio y ejercicio", "PESAS", "MANCUERNA", "BARRA", "CAMINADORA", "ELÍPTICA",
                "BICICLETA", "TROTAR", "CORRER", "SALTAR", "ESTIRAR", "ABDOMINALES", "SENTADILLA",
                "FLEXIONES", "", "PILATES", "", "", "CUERDA", "COLCHONETA", "TOALLA", "SUDOR",
                "MÚSCULO", "CALENTAMIENTO", "RUTINA", "", "", "", "ENTRENAMIENTO", "CARDIO", "DESCANSO",
                "CASILLERO", "VESTIDOR", "TENIS DE MESA", "BALÓN MEDICINAL", "ESPINILLERA", "RODILLERA",
                "MUÑEQUERA", "ZAPATILLAS"
            ),
            WordGroups.create(8, "Cine y TV", "", "ACTOR", "ACTRIZ", "DIRECTOR", "CÁMARA", "ESCENA", "TELENOVELA",
                "SERIE", "", "TEMPORADA", "ESTRENO", "TAQUILLA", "PALOMITAS", "PANTALLA", "GUION",
                "COMEDIA", "DRAMA", "TERROR", "AVENTURA", "DIBUJOS ANIMADOS", "DOCUMENTAL", "NOTICIERO",
                "CONTROL REMOTO", "CANAL", "ANTENA", "ESTUDIO", "PREMIO", "ALFOMBRA ROJA", "DOBLAJE",
                "", "ESCENARIO", "MAQUILLAJE", "VESTUARIO", "CINE", "BOLETO", "AVANCE", "PRODUCTOR",
                "GUIONISTA", "ROMANCE", "SUSPENSO", "MUSICAL", "", "", "TELEVISOR", "PRESENTADOR",
                "CONCURSO", "REPARTO", "PROTAGONISTA", "SECUELA", "CLAQUETA", "BUTACA", "ESPECTADOR"
            ),
            WordGroups.create(8, "Personajes de cuento y cine", "VAQUERO", "PIRATA", "BRUJA", "", "VAMPIRO",
                "ROBOT", "", "PRINCESA", "DETECTIVE", "EXTRATERRESTRE", "FANTASMA", "ZOMBI", "MAGO",
                "HADA", "", "VILLANO", "GIGANTE", "SIRENA", "MOMIA", "CABALLERO", "", "REINA", "PAYASO",
                "DUENDE", "OGRO", "LOBO FEROZ", "ASTRONAUTA", "DINOSAURIO", "MONSTRUO", "HECHICERO",
                "GUERRERO", "", "UNICORNIO", "GENIO", "HOMBRE LOBO", "", "PRÍNCIPE", "GNOMO", "ELFO"
            ),
            WordGroups.create(8, "Detrás de cámaras", "", "FOCO", "LUCES", "", "SONIDO", "", "ENSAYO", "",
                "MONTAJE", "", "EFECTOS", "", "CAMERINO", "", "DECORADO", "TOMA", "CORTE", "",
                "LIBRETO", "DOBLE", "EXTRAS", "RODAJE", "", "", "", "", "", "SONIDISTA",
                "MAQUILLADOR", "", "LENTE", "ENCUADRE", "", "", "PROYECTOR", "CARTELERA",
                "PANTALLA VERDE", "PRIMER PLANO"
            ),
            WordGroups.create(9, "El espacio", "", "LUNA", "ESTRELLA", "PLANETA", "MERCURIO", "VENUS", "TIERRA",
                "MARTE", "JÚPITER", "SATURNO", "URANO", "NEPTUNO", "COMETA", "ASTEROIDE", "METEORITO",
                "GALAXIA", "", "ÓRBITA", "ECLIPSE", "TELESCOPIO", "ASTRONAUTA", "COHETE", "", "",
                "AGUJERO NEGRO", "NEBULOSA", "UNIVERSO", "GRAVEDAD", "", "", "", "ANILLO", "", "NAVE",
                "", "COSMOS"
            ),
            WordGroups.create(9, "Ciencia", "ÁTOMO", "", "CÉLULA", "", "FUERZA", "", "ELECTRICIDAD", "",
                "", "CARBONO", "VAPOR", "HIELO", "", "SONIDO", "CALOR", "MICROSCOPIO", "LABORATORIO",
                "EXPERIMENTO", "", "TERREMOTO", "", "", "", "METAL", "HIERRO", "COBRE", "ÁCIDO",
                "VIRUS", "BACTERIA", "", "", "", "VACUNA", "", "", "PALANCA", "POLEA", "", "",
                "FÍSICA", "", "", "INVENTO", "", ""
            ),
            WordGroups.create(9, "Cuerpo humano", "", "CEREBRO", "", "HÍGADO", "", "", "HUESO", "MÚSCULO",
                "SANGRE", "PIEL", "", "OREJA", "NARIZ", "BOCA", "DIENTE", "LENGUA", "CABEZA", "CUELLO",
                "HOMBRO", "BRAZO", "CODO", "MANO", "DEDO", "", "PECHO", "ESPALDA", "CINTURA",
                "RODILLA", "PIERNA", "TOBILLO", "", "", "COSTILLA", "", "COLUMNA", "VENA", "ARTERIA",
                "NERVIO", "INTESTINO", "ESQUELETO", "", "CEJA", "MEJILLA", "BARBILLA", "OMBLIGO"
            ),
            WordGroups.create(10, "Países del mundo", "", "ITALIA", "FRANCIA", "", "CHINA", "ALEMANIA", "RUSIA",
                "INDIA", "EGIPTO", "PORTUGAL", "INGLATERRA", "IRLANDA", "GRECIA", "", "MARRUECOS",
                "NIGERIA", "KENIA", "", "AUSTRALIA", "NUEVA ZELANDA", "COREA DEL SUR", "TAILANDIA",
                "VIETNAM", "FILIPINAS", "INDONESIA", "ARABIA SAUDITA", "", "", "", "NORUEGA", "SUECIA",
                "FINLANDIA", "DINAMARCA", "", "BÉLGICA", "SUIZA", "AUSTRIA", "POLONIA", "", "",
                "CROACIA", "", "GHANA", "SENEGAL", "ARGELIA", "", "SINGAPUR", "ISLANDIA", "MONGOLIA",
                "NEPAL"
            ),
            WordGroups.create(10, "Capitales del mundo", "MADRID", "ROMA", "", "TOKIO", "", "", "", "NUEVA DELHI",
                "EL CAIRO", "LISBOA", "LONDRES", "", "ATENAS", "ANKARA", "RABAT", "NAIROBI", "CANBERRA",
                "", "BANGKOK", "", "MANILA", "YAKARTA", "OSLO", "ESTOCOLMO", "HELSINKI", "COPENHAGUE",
                "ÁMSTERDAM", "BRUSELAS", "BERNA", "VIENA", "VARSOVIA", "BUDAPEST", "BUCAREST", "PRAGA",
                "ADDIS ABEBA", "ACRA", "DAKAR", "ARGEL", "", "RIAD", "ABUJA", "WELLINGTON", "REIKIAVIK", ""
            ),
            WordGroups.create(10, "Mapa y paisaje", "", "", "", "LAGO", "", "", "ISLA", "", "DESIERTO", "SELVA",
                "BOSQUE", "PLAYA", "", "GOLFO", "CABO", "CORDILLERA", "VALLE", "LLANURA", "MESETA",
                "CASCADA", "GLACIAR", "COSTA", "", "MERIDIANO", "PARALELO", "CONTINENTE", "FRONTERA",
                "NORTE", "", "ESTE", "OESTE", "MAPA", "GLOBO TERRÁQUEO", "LATITUD", "LONGITUD",
                "HEMISFERIO", "", "POLO", "ESTRECHO", "DELTA", "SABANA", "TUNDRA", "PANTANO", "COLINA",
                "CUEVA", "ARRECIFE"
            ),
            WordGroups.create(10, "Continentes y océanos", "", "EUROPA", "ÁFRICA", "ASIA", "", "", "", "",
                "ÍNDICO", "ÁRTICO", "", "", "CARIBE", "SAHARA", "HIMALAYA", "ALPES", "NILO", "DANUBIO",
                "EVEREST", "SIBERIA", "ESCANDINAVIA", "POLINESIA", "EL ECUADOR", "POLO NORTE", ""
            ),
            WordGroups.create(11, "Instrumentos", "GUITARRA", "TAMBORA", "", "", "PIANO", "TROMPETA", "",
                "", "MARACAS", "", "CONGA", "", "REQUINTO", "BAJO", "FLAUTA", "TIMBAL", "CLARINETE", "",
                "ARPA", "VIOLONCHELO", "CONTRABAJO", "ÓRGANO", "TECLADO", "", "", "MARIMBA", "CHARANGO",
                "CUATRO", "UKELELE", "PANDERETA", "", "", "PLATILLOS", "TUBA", "OBOE", "FAGOT",
                "GAITA", "QUENA", "", "CLAVES", "CENCERRO", "", "TIPLE"
            ),
            WordGroups.create(11, "Ritmos latinos", "MERENGUE", "BACHATA", "SALSA", "CUMBIA", "VALLENATO", "",
                "DEMBOW", "BOLERO", "", "MAMBO", "", "RUMBA", "TANGO", "RANCHERA", "CORRIDO", "",
                "BOSSA NOVA", "SAMBA", "PLENA", "BOMBA", "JOROPO", "PERICO RIPIAO", "SALVE", "GUARACHA",
                "", "MILONGA", "", "CUECA", "MARINERA", "HUAYNO", "CALIPSO", "TAMBORITO", "PUNTA",
                "BAMBUCO", "PORRO", "CHAMPETA", ""
            ),
            WordGroups.create(11, "Música", "", "CANTANTE", "ORQUESTA", "BAILE", "", "RADIO", "DISCOTECA",
                "KARAOKE", "CONCIERTO", "ESCENARIO", "", "RITMO", "LETRA", "CORO", "ESTRIBILLO", "NOTA",
                "ACORDE", "PARTITURA", "", "", "ALTAVOZ", "", "DISCO", "ÁLBUM", "SENCILLO", "GIRA",
                "BANDA", "GRUPO", "", "SOLISTA", "COMPOSITOR", "VINILO", "PISTA", "VOLUMEN", "ENSAYO",
                "SERENATA", "PARRANDA"
            ),
            WordGroups.create(12, "Animales de la granja", "PERRO", "GATO", "CABALLO", "VACA", "CERDO", "CHIVO",
                "GALLINA", "GALLO", "PATO", "BURRO", "CONEJO", "OVEJA", "PAVO", "TORO", "BUEY", "",
                "POLLITO", "CABRA", "GANSO", "MULO", "TERNERO", "", "CORDERO", "PALOMA", "", "CODORNIZ",
                "GUINEA", "POTRO", "BECERRO"
            ),
            WordGroups.create(12, "Animales salvajes", "", "TIGRE", "JIRAFA", "ELEFANTE", "MONO", "CEBRA", "",
                "LOBO", "ZORRO", "CAMELLO", "COCODRILO", "", "RINOCERONTE", "CANGURO", "KOALA", "PANDA",
                "GORILA", "", "LEOPARDO", "GUEPARDO", "JAGUAR", "PUMA", "CIERVO", "ALCE", "BÚFALO",
                "MAPACHE", "ARDILLA", "", "CULEBRA", "IGUANA", "TORTUGA", "LAGARTIJA", "", "HIENA", "",
                "GACELA", "", "ARMADILLO", "PEREZOSO", ""
            ),
            WordGroups.create(12, "Animales del mar", "BALLENA", "", "", "PULPO", "CANGREJO", "", "LANGOSTA",
                "CALAMAR", "MEDUSA", "ESTRELLA DE MAR", "CABALLITO DE MAR", "FOCA", "MORSA", "ORCA", "",
                "TORTUGA MARINA", "MERO", "PARGO", "", "SARDINA", "", "BACALAO", "PEZ ESPADA",
                "MANTARRAYA", "ANGUILA", "ERIZO", "ALMEJA", "OSTRA", "", "CORAL", "MORENA", "BARRACUDA",
                "DORADO", "ANCHOA", "", "NUTRIA"
            ),
            WordGroups.create(12, "Aves", "ÁGUILA", "PALOMA", "COTORRA", "LORO", "PERICO", "", "FLAMENCO",
                "GUARAGUAO", "", "ZUMBADOR", "", "", "LECHUZA", "GAVIOTA", "CUERVO", "", "CANARIO",
                "AVESTRUZ", "PAVO REAL", "", "", "", "GUACAMAYO", "", "CÓNDOR", "BUITRE", "CARPINTERO",
                "GOLONDRINA", "", "CISNE", "QUETZAL", "TÓRTOLA", "JILGUERO", "ZORZAL"
            ),
            WordGroups.create(12, "Insectos y bichos", "HORMIGA", "MARIPOSA", "ABEJA", "AVISPA", "MOSCA",
                "MOSQUITO", "CUCARACHA", "GRILLO", "SALTAMONTES", "", "MARIQUITA", "", "ESCARABAJO", "",
                "", "", "GUSANO", "LOMBRIZ", "CARACOL", "BABOSA", "PULGA", "PIOJO", "GARRAPATA",
                "TERMITA", "POLILLA", "ORUGA", "CIGARRA", "CHINCHE", "COCUYO", "MANTIS", "", ""
            ),
            WordGroups.create(13, "Frutas", "MANGO", "", "AGUACATE", "GUAYABA", "TAMARINDO", "CEREZA", "", "",
                "", "NARANJA", "COCO", "", "FRESA", "MANZANA", "", "CARAMBOLA", "MANDARINA", "TORONJA",
                "PERA", "", "DURAZNO", "CIRUELA", "BANANA", "FRAMBUESA", "MORA", "ARÁNDANO", "HIGO",
                "GRANADA", "", "PAPAYA", "MAMEY", "LIMA", "", "", "PITAHAYA", "ZAPOTE"
            ),
            WordGroups.create(13, "Verduras", "TOMATE", "CEBOLLA", "", "", "LECHUGA", "ZANAHORIA", "PAPA", "",
                "BATATA", "", "", "AUYAMA", "BERENJENA", "PEPINO", "REPOLLO", "", "COLIFLOR", "ESPINACA",
                "APIO", "RÁBANO", "REMOLACHA", "", "GUISANTES", "PIMIENTO", "", "BERRO", "PEREJIL",
                "CILANTRO", "", "CHAYOTE", "", "ALCACHOFA", "PUERRO", "", "", "NABO", "LENTEJA",
                "GARBANZO"
            ),
            WordGroups.create(13, "Comidas del mundo", "PIZZA", "ESPAGUETI", "", "HAMBURGUESA", "PERRO CALIENTE",
                "SUSHI", "PAELLA", "", "CROQUETA", "GAZPACHO", "RAMEN", "ARROZ FRITO", "CURRY",
                "KEBAB", "FALAFEL", "HUMMUS", "", "FONDUE", "RAVIOLES", "ÑOQUIS", "PANQUEQUE", "WAFLE",
                "SÁNDWICH", "ENSALADA", "SOPA", "ESTOFADO", "POLLO FRITO", "PAPAS FRITAS", "BROCHETA",
                "MACARRONES", "TORTILLA", "TAMAL", "EMPANADA"
            ),
            WordGroups.create(13, "Postres y dulces", "FLAN", "HELADO", "BIZCOCHO", "GALLETA", "CARAMELO",
                "CHOCOLATE", "DULCE DE LECHE", "ARROZ CON LECHE", "TRES LECHES", "GELATINA", "NATILLA",
                "", "", "ALFAJOR", "CHURRO", "DONA", "PASTEL", "TARTA", "", "MERMELADA", "MIEL", "CANELA",
                "VAINILLA", "PALETA", "CHICLE", "MALVAVISCO", "", "QUESILLO", "COCADA", "DULCE DE COCO",
                "", "MERENGUE"
            ),
            WordGroups.create(14, "Muebles y cuartos", "CAMA", "SILLA", "MESA", "", "", "MECEDORA", "ARMARIO",
                "ROPERO", "GAVETERO", "ESTANTE", "LIBRERO", "ESCRITORIO", "LÁMPARA", "ESPEJO", "CORTINA",
                "ALFOMBRA", "ALMOHADA", "SÁBANA", "", "COBIJA", "VENTANA", "PUERTA", "ESCALERA", "TECHO",
                "PARED", "PISO", "", "TERRAZA", "PATIO", "", "GARAJE", "SALA", "COMEDOR", "DORMITORIO",
                "", "DUCHA", "INODORO", "LAVAMANOS", "", "PASILLO", "SÓTANO", "ÁTICO", "", "MARQUESINA",
                "TELEVISOR", "ABANICO", "BOMBILLO", "ESCOBA", "PLANCHA", "LAVADORA", "SECADORA", "TINACO",
                "CERRADURA", "LLAVE", "TIMBRE", "PERCHA", "CUADRO", "RELOJ"
            ),
            WordGroups.create(14, "En la cocina", "COCINA", "NEVERA", "ESTUFA", "HORNO", "MICROONDAS", "LICUADORA",
                "TOSTADORA", "CAFETERA", "CALDERO", "OLLA", "", "CUCHARA", "TENEDOR", "CUCHILLO", "PLATO",
                "VASO", "TAZA", "JARRA", "", "", "RALLADOR", "COLADOR", "", "BANDEJA", "FREGADERO",
                "ESPONJA", "DELANTAL", "SERVILLETA", "MANTEL", "CONGELADOR", "BATIDORA", "EXPRIMIDOR",
                "TERMO", "TAPA", "ABRELATAS", "SALERO", "AZUCARERA", "ALACENA", "GABINETE", "LAVAPLATOS"
            ),
            WordGroups.create(14, "Limpieza y aseo", "TRAPEADOR", "CUBETA", "CLORO", "", "DETERGENTE", "PLUMERO",
                "RECOGEDOR", "ASPIRADORA", "TRAPO", "CEPILLO", "GUANTES", "BASURA", "", "DESINFECTANTE",
                "SUAVIZANTE", "TENDEDERO", "PINZAS", "CANASTO", "", "POLVO", "MANCHA", "ESPUMA", "TOALLA",
                "", "PEINE", "AMBIENTADOR", "INSECTICIDA", "ESCOBILLA", "BLANQUEADOR", "LIMPIAVIDRIOS",
                "PAPEL HIGIÉNICO", "PASTA DE DIENTES", "HILO DENTAL", "DESODORANTE", "BALDE"
            ),
            WordGroups.create(15, "Oficios", "BOMBERO", "", "CHOFER", "", "CARPINTERO", "PANADERO", "COCINERO",
                "PELUQUERO", "BARBERO", "AGRICULTOR", "PESCADOR", "", "PLOMERO", "ELECTRICISTA",
                "CARTERO", "PINTOR", "SASTRE", "VENDEDOR", "CAJERO", "GUARDIA", "JARDINERO", "ZAPATERO",
                "JOYERO", "HERRERO", "CARNICERO", "PASTELERO", "MESERO", "TAXISTA", "CAMIONERO",
                "GRANJERO", "APICULTOR", "MINERO", "BUZO", "SALVAVIDAS", "FLORISTA", "MODISTA",
                "TAPICERO", "CERRAJERO", "SOLDADOR", "CONSERJE"
            ),
            WordGroups.create(15, "Profesiones", "MÉDICO", "MAESTRO", "ENFERMERA", "ABOGADO", "INGENIERO", "PILOTO",
                "DENTISTA", "VETERINARIO", "ARQUITECTO", "CONTADOR", "PERIODISTA", "", "", "BIBLIOTECARIO",
                "PROGRAMADOR", "", "", "SOLDADO", "MARINERO", "ASTRONAUTA", "", "MÚSICO", "ACTOR",
                "ESCRITOR", "PROFESOR", "SECRETARIA", "RECEPCIONISTA", "", "", "NOTARIO", "CHEF", "",
                "TRADUCTOR", "ECONOMISTA"
            ),
            WordGroups.create(15, "Herramientas de trabajo", "MARTILLO", "SERRUCHO", "TALADRO", "DESTORNILLADOR",
                "ALICATE", "NIVEL", "BROCHA", "RODILLO", "PALA", "PICO", "CARRETILLA", "CASCO", "BOTAS",
                "CHALECO", "OVEROL", "TIJERAS", "AGUJA", "HILO", "DEDAL", "", "ESTETOSCOPIO", "JERINGA",
                "", "PIZARRA", "TIZA", "COMPUTADORA", "CALCULADORA", "MANGUERA", "SOPLETE", "TORNILLO",
                "CLAVO", "LIJA", "LLAVE INGLESA", "CINTA MÉTRICA", "MACHETE", "AZADA", "CINCEL", "PINCEL"
            )
        });
    }

    /**
     * Switches on kind and returns a new object or a constant for it; callers receive Object and
     * must cast to the type their kind produces, for example OkHttpClient for kinds 7, 12, 13 and
     * 15 or Typeface for kinds 16 to 20 and 22 to 27. Because no result is stored, two calls on
     * PROVIDER_7 return two separate clients with separate connection pools.
     */
    @Override
    public final Object invoke() {
        // Wraps every branch, so exceptions from library calls such as MessageDigest.getInstance,
        // Charset.forName or a malformed trivia line all reach the single catch below instead of
        // each branch handling its own.
        try {
            switch (this.kind) {
                // Kinds 0 to 3 all return the same Kotlin Unit singleton, so callers of those
                // kinds receive no useful value, only completion.
                case 0:
                    return Unit.INSTANCE;
                case 1:
                    return Unit.INSTANCE;
                case 2:
                    return Unit.INSTANCE;
                case 3:
                    return Unit.INSTANCE;
                case 4: {
                    // A new MessageDigest is requested on every call, so no digest state carries
                    // over between calls; getInstance throws NoSuchAlgorithmException if the
                    // provider lacks SHA-256, which the catch rethrows unchanged.
                    MessageDigest instance = MessageDigest.getInstance("SHA-256");
                    // Encodes the literal with the UTF-8 charset from Kotlin's Charsets, so the
                    // digest input does not depend on the platform default encoding.
                    byte[] bytes = "".getBytes(kotlin.text.Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                    // Returns the 32-byte SHA-256 result as a fresh byte array; callers receive
                    // byte[] and may modify it without affecting later calls.
                    return instance.digest(bytes);
                }
                case 5:
                    // The flag value 1 is Paint.ANTI_ALIAS_FLAG, so shapes and text drawn with
                    // this Paint are smoothed; a new Paint is returned each time, so style changes
                    // made by one caller do not leak to another.
                    return new Paint(1);
                case 6:
                    // Kotlin's split with limit 0 returns every piece, keeping empty ones
                    // including trailing ones: "a||b|" gives ["a", "", "b", ""], and a string with
                    // no bar gives a one-element list holding the whole string.
                    return StringsKt.split(EmptyStrings.resolve(""), new String[]{"|"}, false, 0);
                case 7: {
                    // A fresh builder means the resulting client has its own connection pool and
                    // dispatcher, separate from the clients built by kinds 12 and 15.
                    OkHttpClient.Builder mf = new OkHttpClient.Builder();
                    // Both TLS fields are read from CommonUtils at call time, so a client built
                    // before they are set keeps OkHttp's default TLS setup even if they are
                    // assigned later.
                    javax.net.ssl.X509TrustManager trust = CommonUtils.tlsConfig;
                    SSLSocketFactory socketFactory = CommonUtils.sslSocketFactory;
                    // Applies the custom socket factory only when both values exist, because
                    // sslSocketFactory needs the factory and its trust manager together; if either
                    // is null, the default platform trust is used.
                    if (trust != null && socketFactory != null) {
                        // okhttp drops its cached cleaner and cache when the pair changes.
                        mf.sslSocketFactory(socketFactory, trust);
                    }
                    // Allows 10 seconds to connect and 60 seconds between reads; write and
                    // whole-call timeouts stay at the builder's defaults.
                    TimeUnit unit = TimeUnit.SECONDS;
                    mf.connectTimeout(10L, unit);
                    mf.readTimeout(60L, unit);
                    return mf.build();
                }
                case 8: {
                    // Adds KotlinJsonAdapterFactory as the only custom factory, so Kotlin classes
                    // without generated adapters are handled by reflection; a new Moshi is built
                    // each call, so adapters cached by one instance are not shared with another.
                    Moshi.Builder response = new Moshi.Builder();
                    response.add(new KotlinJsonAdapterFactory());
                    return response.build();
                }
                case 9:
                    // Bound to the main looper, so anything posted through this Handler runs on
                    // the main thread whatever thread called invoke().
                    return new Handler(Looper.getMainLooper());
                case 10:
                    // Returns a freshly built catalog list; see createWordGroups for its
                    // fixed-size behaviour.
                    return this.createWordGroups();
                case 11: {
                    // Flattens TriviaBank.wordGroups into one Question list in iteration order,
                    // groups first and lines within each group second, so question order follows
                    // the source arrays.
                    ArrayList result = new ArrayList<>();
                    for (Pair2 entry : TriviaBank.wordGroups) {
                        // Each entry's first element must be a Number and its second a String
                        // array; any other type makes these casts throw ClassCastException, which
                        // leaves invoke() as is.
                        int intValue = ((Number) entry.first).intValue();
                        for (String line : (String[]) entry.second) {
                            // Splits on every bar with no limit, keeping empty pieces. For the
                            // line "Q|A|B|C" in an entry whose number is 3, this gives Question(3,
                            // "Q", "A", ["B", "C"]); "Q|A" gives an empty trailing list, while a
                            // line with no bar has only one piece, so parts.get(1) throws
                            // IndexOutOfBoundsException and no list is returned.
                            List parts = StringsKt.split(line, new char[]{'|'}, false, 0);
                            // CollectionsKt.toList copies the sublist, so each Question keeps its
                            // own list rather than a view into parts.
                            result.add(new Question(intValue, (String) parts.get(0), (String) parts.get(1), CollectionsKt.toList(parts.subList(2, parts.size()))));
                        }
                    }
                    return result;
                }
                case 12: {
                    // Built like kind 7 but with shorter timeouts and a custom resolver; any
                    // change to the shared TLS handling must be made in kinds 7, 12 and 15 alike.
                    OkHttpClient.Builder mf = new OkHttpClient.Builder();
                    javax.net.ssl.X509TrustManager trust = CommonUtils.tlsConfig;
                    SSLSocketFactory socketFactory = CommonUtils.sslSocketFactory;
                    // Uses the same both-or-neither rule as kind 7: with either field null, the
                    // client keeps default TLS.
                    if (trust != null && socketFactory != null) {
                        // okhttp drops its cached cleaner and cache when the pair changes.
                        mf.sslSocketFactory(socketFactory, trust);
                    }
                    // Allows 8 seconds to connect and 20 seconds between reads, tighter than kinds
                    // 7 and 15.
                    TimeUnit unit = TimeUnit.SECONDS;
                    mf.connectTimeout(8L, unit);
                    mf.readTimeout(20L, unit);
                    // Host names for this client are resolved through DnsResolver.INSTANCE instead
                    // of OkHttp's default system lookup.
                    mf.dns(DnsResolver.INSTANCE);
                    return mf.build();
                }
                case 13: {
                    ApiRepository repository = ApiRepository.INSTANCE;
                    // newBuilder starts from the client returned by ApiRepository.getClient(), so
                    // the result shares that client's connection pool, dispatcher, TLS setup and
                    // interceptors; only the read timeout is changed to 8 seconds, and the
                    // original client is left unmodified.
                    OkHttpClient.Builder mf = ApiRepository.getClient().newBuilder();
                    mf.readTimeout(8L, TimeUnit.SECONDS);
                    return mf.build();
                }
                case 14:
                    return "";
                case 15: {
                    // Same construction as kind 7 with different timeouts, and no custom resolver.
                    OkHttpClient.Builder mf = new OkHttpClient.Builder();
                    javax.net.ssl.X509TrustManager trust = CommonUtils.tlsConfig;
                    SSLSocketFactory socketFactory = CommonUtils.sslSocketFactory;
                    if (trust != null && socketFactory != null) {
                        // okhttp drops its cached cleaner and cache when the pair changes.
                        mf.sslSocketFactory(socketFactory, trust);
                    }
                    // Allows 15 seconds to connect and 30 seconds between reads, between kind 12's
                    // tighter limits and kind 7's longer read time.
                    TimeUnit unit = TimeUnit.SECONDS;
                    mf.connectTimeout(15L, unit);
                    mf.readTimeout(30L, unit);
                    return mf.build();
                }
                case 16:
                    // Style 0 is Typeface.NORMAL and 1 is Typeface.BOLD. Kinds 16, 20, 22 and 25
                    // give regular sans-serif; 17, 19 and 27 give bold sans-serif; 18 and 24 give
                    // bold condensed; 23 and 26 give regular medium. Changing one kind therefore
                    // does not change the others with the same style.
                    return Typeface.create("sans-serif", 0);
                case 17:
                    return Typeface.create("sans-serif", 1);
                case 18:
                    return Typeface.create("sans-serif-condensed", 1);
                case 19:
                    return Typeface.create("sans-serif", 1);
                case 20:
                    return Typeface.create("sans-serif", 0);
                case 21: {
                    Charset charset;
                    try {
                        // windows-1252 is not guaranteed on every runtime, so forName may throw
                        // UnsupportedCharsetException; the catch also covers the null check below.
                        // In either case the result falls back to ISO-8859-1, which every Java
                        // platform must provide.
                        charset = Charset.forName("windows-1252");
                        Intrinsics.checkNotNullExpressionValue(charset, "forName(...)");
                    } catch (Exception e) {
                        // The fallback is also a single-byte charset, so callers always get one
                        // byte per character, though the two charsets map some byte values to
                        // different characters.
                        charset = kotlin.text.Charsets.ISO_8859_1;
                    }
                    return charset;
                }
                case 22:
                    return Typeface.create("sans-serif", 0);
                case 23:
                    return Typeface.create("sans-serif-medium", 0);
                case 24:
                    return Typeface.create("sans-serif-condensed", 1);
                case 25:
                    return Typeface.create("sans-serif", 0);
                case 26:
                    return Typeface.create("sans-serif-medium", 0);
                case 27:
                    return Typeface.create("sans-serif", 1);
                case 28:
                    // Converts nanoseconds to milliseconds by truncating integer division, e.g.
                    // 5,000,000,999 ns becomes 5000. The value comes from a monotonic clock with
                    // an arbitrary origin, so it is only meaningful as a difference between two
                    // readings, not as a wall-clock time; it is returned boxed as a Long.
                    return System.nanoTime() / 1000000L;
                default:
                    // Reached by any kind without a case, which for the shared constants is
                    // PROVIDER_29 only, and by any other value passed to the constructor.
                    return Boolean.FALSE;
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally; writing throw here ends this path for flow
            // analysis, so invoke() needs no return after the catch, and the caller sees the
            // original throwable rather than a wrapper.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them on invoke().
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure the cast to T is not checked at run time, so the original
        // throwable is thrown unchanged and no ClassCastException arises, whatever type T is
        // inferred as at the call site.
        throw (T) thrown;
    }
}
