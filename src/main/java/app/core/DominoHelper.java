/*
 * Chooses domino moves and lays out a played chain, with each tile coded as a * 7 + b for halves 0
 * to 6. chooseTile takes candidate moves coded as tile * 2 plus a low bit that names the end the
 * tile joins. It picks one at random, by most pips, or by a weighted score built from otroN,
 * matchesHalf and isDouble. layoutChain turns placed tiles into sprite positions, reverses
 * direction at fixed horizontal bounds, and leaves the final x, y and direction in fin.
 */
package app.core;

import kotlin.random.Random;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class DominoHelper {
    /**
     * The 28 distinct tiles in order, one per unordered pair because b starts at a: index 0 is 0
     * (0-0), index 6 is 6 (0-6) and index 7 is 8 (1-1).
     */
    public static final int[] pairIndices;

    static {
        int[] arr = new int[28]; // las 28 fichas, codificadas como a * 7 + b con a <= b
        int idx = 0;
        for (int a = 0; a < 7; a = a + 1) {
            for (int b = a; b < 7; b = b + 1) {
                arr[idx] = a * 7 + b;
                idx = idx + 1;
            }
        }
        pairIndices = arr;
    }

    public static boolean isDouble(int ficha) {
        // For 24, both 24 / 7 and 24 % 7 are 3, so it is the 3-3 double.
        return ficha / 7 == ficha % 7;
    }

    /**
     * mano holds tile codes and posibles holds move codes. falta[seat][n] marks a number n for a
     * seat, enMesa[n] is subtracted from the 7 tiles that carry n, idx is the current seat among
     * four, and dif <= 0 takes the easy path.
     */
    public static int chooseTile(ArrayList mano, int extremo1, int extremo2, ArrayList posibles,
                                 boolean[][] falta, int[] enMesa, int idx, int dif, Random rnd) {
        Intrinsics.checkNotNullParameter(mano, "mano" + "");
        Intrinsics.checkNotNullParameter(falta, "falta" + "");
        Intrinsics.checkNotNullParameter(enMesa, "enMesa" + "");
        Intrinsics.checkNotNullParameter(rnd, "rnd");
        int indexAleatorio;

        // Solo una ficha se puede jugar; la juego
        if (posibles.size() == 1)
            return ((Number) posibles.get(0)).intValue();

        // Si solo me queda esa ficha en la mano, la juego
        for (Object o : posibles) {
            int p = ((Number) o).intValue();
            // p / 2 is the move's tile, so with one tile left the first move that plays it is
            // returned.
            if (mano.size() == 1 && ((Number) mano.get(0)).intValue() == (p / 2))
                return p;
        }

        if (dif <= 0) {
            // Dificultad facil
            if (rnd.nextFloat() < 0.6f) {
                indexAleatorio = rnd.nextInt(posibles.size());
                return ((Number) posibles.get(indexAleatorio)).intValue();
            } else {
                // La ficha que mas puntos suma
                Iterator it = posibles.iterator();
                Object best;
                if (!it.hasNext()) {
                    best = null;
                } else {
                    best = it.next();
                    if (it.hasNext()) {
                        int bestV = ((Number) best).intValue();
                        // Pips of the move's tile: move 38 is tile 19 (2-5), worth 7. The strict <
                        // keeps the first of equal maxima.
                        int bestPts = (bestV / 2) / 7 + (bestV / 2) % 7;
                        do {
                            Object e = it.next();
                            int p = ((Number) e).intValue();
                            int pts = (p / 2) / 7 + (p / 2) % 7;
                            if (bestPts < pts) {
                                best = e;
                                bestPts = pts;
                            }
                        } while (it.hasNext());
                    }
                }
                Integer best1 = (Integer) best;
                if (best1 == null) {
                    return ((Number) posibles.get(0)).intValue();
                } else {
                    return best1;
                }
            }
        } else {
            // Para cada ficha potencial

            int mejorV = ((Number) posibles.get(0)).intValue();  // mejor ficha posible. Algo hay que sacar
            double mejorP = -1e9;
            // Seats wrap modulo 4, so idx 3 gives next seat 0 and partner seat 1.
            int sigidx = (idx + 1) % 4;
            int compidx = (idx + 2) % 4;

            for (Object o : posibles) {
                int ficha = ((Number) o).intValue();
                int retiro = ficha / 2;

                // Fichas que quedan despues de jugar esta
                ArrayList man2 = new ArrayList();
                for (Object va : mano) {
                    int v = ((Number) va).intValue();
                    // Drops every hand entry equal to the tile, leaving man2 as the hand after
                    // this move.
                    if (v != retiro) {
                        man2.add(va);
                    }
                }

                // encadeno ficha a uno de los extremos
                Pair2 encadenado;
                if (extremo1 < 0) {
                    // A negative extremo1 means an empty table, so the two ends become the tile's
                    // own halves.
                    encadenado = new Pair2(retiro / 7, retiro % 7);
                }
                // el bit bajo indica a que extremo se encadena
                else if (ficha % 2 == 0) {
                    // On an even move the tile covers extremo1, which becomes the tile's other
                    // half: tile 19 on ends 2 and 4 leaves ends 5 and 4.
                    encadenado = new Pair2(otroN(retiro, extremo1), extremo2);
                } else encadenado = new Pair2(extremo1, otroN(retiro, extremo2));
                // en a queda un extremo y en b el otro.
                int a = ((Number) encadenado.first).intValue();
                int b = ((Number) encadenado.second).intValue();

                // Cuantos mas puntos suelto, mejor
                double val = 1.0 * (retiro / 7 + (retiro % 7));
                if (isDouble(retiro)) val = val + 6.0;
                int bragas = 0;
                if (!man2.isEmpty()) {
                    for (Object me : man2) {
                        int m = ((Number) me).intValue();
                        // A kept tile that matches both ends still counts once and adds 2.5.
                        if (matchesHalf(m, a) || matchesHalf(m, b)) {
                            if (bragas + 1 >= 0) {
                                bragas = bragas + 1;
                            } else CollectionsKt.throwCountOverflow();
                        }
                    }
                }

                val = val + 2.5 * bragas;             // cuantas puede enlazar

                // Extremos de los que casi no quedan fichas fuera y yo tengo alguna
                for (int n : new int[]{a, b}) {
                    int presas1;
                    if (man2.isEmpty()) {
                        presas1 = 0;
                    } else {
                        presas1 = 0;
                        for (Object value : man2) {
                            int m = ((Number) value).intValue();
                            if (!matchesHalf(m, n)) continue;
                            else if (presas1 + 1 >= 0) {
                                presas1 = presas1 + 1;
                            } else {
                                CollectionsKt.throwCountOverflow();
                            }
                        }
                    }
                    boolean mirror = matchesHalf(retiro, n);
                    int bragasConMis = mirror ? 1 : 0;
                    // Counts the unaccounted tiles with number n. With enMesa[n] = 3, the played
                    // tile showing n and two kept tiles showing it, this gives 7 - 3 - 1 - 2 = 1
                    // and earns 3 points.
                    int sobr = 7 - enMesa[n] - bragasConMis - presas1;
                    if (sobr <= 1 && presas1 > 0) {
                        val = val + 3.0;
                    }
                }

                // Extremos que le faltan al siguiente jugador
                if (falta[sigidx][a] && falta[sigidx][b]) {
                    val = val + 9.0;
                } else if (falta[sigidx][a] || falta[sigidx][b]) {
                    val = val + 3.0;
                }

                // Extremos que le faltan al compañero
                if (falta[compidx][a] && falta[compidx][b]) {
                    val = val - 7.0;
                }

                // Jitter pequeño para romper empates / dar variedad
                val = val + 1.5 * rnd.nextDouble();

                // Starting from -1e9, the first move always wins its comparison, and the strict >
                // keeps the earlier move on exact ties.
                if (val > mejorP) {
                    mejorP = val;
                    mejorV = ficha;
                }
            }
            return mejorV;
        }
    }

    // El otro numero de la ficha p, sabiendo que uno de ellos es v
    public static int otroN(int p, int v) {
        // If v is on neither half, the first half is returned: otroN(19, 2) is 5 and otroN(19, 5)
        // is 2.
        if (p / 7 == v) return p % 7; else return p / 7;
    }

    // Devuelvo la suma de todas las fichas.
    public static int handSum(List mano) {
        // Tiles 19 (2-5) and 24 (3-3) give 7 + 6 = 13, and an empty list gives 0.
        Intrinsics.checkNotNullParameter(mano, "mano");
        Iterator it = mano.iterator();
        int v = 0;
        while (it.hasNext()) {
            int ficha = ((Number) it.next()).intValue();
            int a = ficha / 7;
            v += a + ficha % 7;
        }
        return v;
    }

    public static boolean matchesHalf(int p, int v) {
        return (p / 7 == v || p % 7 == v);
    }

    /**
     * out needs at least brazo.size() sprites, filled in brazo order. The sign of dir0 sets the
     * first direction and the side each row steps to.
     */
    public static void layoutChain(List brazo, int dir0, float base,
                                   TileSprite[] out, float[] fin) {
        Intrinsics.checkNotNullParameter(brazo, "brazo");
        Intrinsics.checkNotNullParameter(out, "out");
        Intrinsics.checkNotNullParameter(fin, "fin");
        float x = 960f + dir0 * base;
        float y = 540f;
        int dir = dir0;
        boolean avisado = false;
        for (int i = 0; i < brazo.size(); i++) {
            PlacedTile placed = (PlacedTile) brazo.get(i);
            TileSprite s = out[i];

            boolean h = isDouble(placed.tile);
            // Doubles take 58 units and other tiles 116, and each sprite sits at its midpoint:
            // going right from x = 1010, a plain tile is centred at 1068 and x moves to 1126.
            float ancho = h ? 58f : 116f;
            if (h && avisado) {
                // Doble justo despues del giro
                s.isDouble = true;
                // Centred 87 units ahead, and x advances by 116.
                s.x = x + 1.5f * dir * 58f;
                s.y = y;
                x = x + dir * 2f * 58f;
            } else if (dir > 0 && x + ancho > 1684 || dir < 0 && x - ancho < 236) {
                // Llega al borde: ficha de esquina y cambio de sentido
                s.isDouble = true;
                // Going right, the turn comes when the tile's far edge would pass 1684; going
                // left, when it would fall below 236. The corner tile is flagged isDouble whatever
                // its value, x advances only 58, and y shifts 29 * dir0 for this tile and then 116
                // * dir0 for the next row.
                s.x = x + dir * 58f / 2f;
                s.y = y + 58f * dir0 / 2f;
                if (dir0 > 0) {
                    s.left = placed.sideA;
                    s.right = placed.sideB;
                } else {
                    s.left = placed.sideB;
                    s.right = placed.sideA;
                }

                x = x + dir * 58f;
                dir = -dir;
                y = y + 116f * dir0;
                avisado = true;
                // continue skips the reset below, so avisado stays true for the next tile only.
                continue;
            } else {
                s.isDouble = h;
                s.x = (x + ancho * dir / 2);
                s.y = (y);
                x = x + ancho * dir;
            }

            if (dir > 0) {
                s.left = placed.sideA;
                s.right = placed.sideB;
            } else {
                s.left = placed.sideB;
                s.right = placed.sideA;
            }
            avisado = false;
        }

        // An empty brazo leaves the start point and dir0 here, with the direction stored as a
        // float.
        fin[0] = x;
        fin[1] = y;
        fin[2] = dir;
    }
}
