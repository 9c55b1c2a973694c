/*
 * Rebuilds android.graphics.Path objects from SVG-style path text. parse reads the two-line text
 * form a DecodedImage carries and passes the data line to parsePath. parsePath walks the string
 * with a PathTokenizer and tracks the current point, the current subpath's start and the last
 * curve control point. These three points turn relative and smooth commands into absolute Path
 * calls, and arcs are converted from endpoint form to a centre and angles.
 */
package com.yy.only.base.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.io.BufferedReader;
import java.io.StringReader;

public final class ShapeUtils {


    /**
     * Scratch objects shared by every call. Each arc resets them before use, so nothing carries
     * between arcs, but calls that draw arcs must not overlap across threads.
     */
    private final static RectF tmpRect = new RectF();
    private final static Matrix tmpMatrix = new Matrix();
    private final static Matrix tmpInverseMatrix = new Matrix();

    /**
     * Returns null for empty text or on any exception, including a bad number in the first line.
     */
    public static Path parse(String data, RectF out_rect) {

        try {
            Path path = null;
            final BufferedReader br = new BufferedReader(new StringReader(data));

            final String tmp = br.readLine();
            if (tmp == null)
                return null;

            // Split on single whitespace characters. Only exactly four values are copied, as left,
            // top, right and bottom, so "0 0 100 50" gives a rect 100 wide and 50 tall.
            final String[] bounds = tmp.split("\\s");
            if (bounds.length == 4 && out_rect != null) {
                out_rect.set(Float.parseFloat(bounds[0]), Float.parseFloat(bounds[1]), Float.parseFloat(bounds[2]), Float.parseFloat(bounds[3]));
            }

            final String data2 = br.readLine();
            // SvgHandler writes "null" here when the first path has no d attribute, and this
            // yields a clockwise rectangle over out_rect. A null out_rect makes this throw, so
            // parse returns null.
            if ("null".equals(data2)) {
                path = new Path();
                path.addRect(out_rect.left, out_rect.top, out_rect.right, out_rect.bottom, Path.Direction.CW);
            } else {
                path = parsePath(data2);
            }

            return path;

        } catch (Exception e) {
            return null;
        }

    }


    /**
     * Each command letter selects a case below. M, L, H, V, C and S take absolute coordinates in
     * upper case and offsets from the current point in lower case. Letters with no case are
     * consumed and draw nothing.
     */
    public static Path parsePath(String steps) {

        int n;

        final int szs = steps.length();
        final PathTokenizer reader = new PathTokenizer(steps);
        reader.skipSeparators();

        float pto_y = 0;
        float pto_x = 0;

        float mto_y = 0;
        float mto_x = 0;

        float ldg_x = 0f;
        float ldg_y = 0f;

        char cmd = 0;


        final Path path = new Path();

        while (reader.position < szs) {


            // Peeks without consuming. Only a command letter is consumed here; numbers are left
            // for nextFloat.
            final char ch = steps.charAt(reader.position);


            switch (ch) {
                // Codes 45, 43 and 46 are '-', '+' and '.'; 48 to 57 are the digits '0' to '9'.
                case 45:
                case 43:
                case 46:
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                case 56:
                case 57: {
                    // a number without a command repeats the last line, curve or arc; after a move it draws lines
                    if (cmd != 109 && cmd != 77) {
                        if (cmd != 99 && cmd != 67) {
                            if (cmd != 108 && cmd != 76 && "HhVvSsAa".indexOf(cmd) < 0) {
                                // With no repeatable command before it (at the start, after Z or
                                // after R), the number character is consumed as a command that no
                                // case handles. It is skipped, and so are the numbers after it
                                // until the next letter.
                                reader.advance();
                                cmd = ch;
                                n = ch;


                                break;
                            } else {
                                n = cmd;

                                break;
                            }
                        } else {
                            n = cmd;
                            break;
                        }
                    } else {
                        // 'L' and 'l' are one below 'M' and 'm', so "M0 0 10 0 10 10" draws two
                        // lines starting from (0,0).
                        n = cmd - 1;
                        break;
                    }
                }

                default: {
                    reader.advance();
                    cmd = ch;
                    n = ch;

                    break;
                }
            }


            switch (n) {
                case 122:
                case 90: {
                    // Closes the subpath and moves back to its start, so later relative commands
                    // measure from there.
                    path.close();

                    pto_x = mto_x;
                    pto_y = mto_y;

                    path.moveTo(mto_x, mto_y);

                    ldg_y = mto_y;

                    ldg_x = mto_x;


                    break;


                }

                case 67:
                case 99: {

                    final float x1 = reader.nextFloat();
                    final float y1 = reader.nextFloat();
                    ldg_x = reader.nextFloat();
                    ldg_y = reader.nextFloat();

                    final float x = reader.nextFloat();
                    final float y = reader.nextFloat();

                    if (n == 99) {
                        final float aux_y = pto_y;
                        final float aux_x = pto_x;

                        path.cubicTo(aux_x + x1, aux_y + y1, aux_x + ldg_x, aux_y + ldg_y, aux_x + x, aux_y + y);


                        // For c the stored control point is made absolute, so S can reflect it
                        // without knowing the command was relative.
                        ldg_y += aux_y;
                        ldg_x += aux_x;


                        pto_x = aux_x + x;
                        pto_y = aux_y + y;


                    } else {
                        path.cubicTo(x1, y1, ldg_x, ldg_y, x, y);

                        pto_x = x;
                        pto_y = y;


                    }


                    break;

                }

                case 76:
                case 108: {
                    final float x = reader.nextFloat();
                    final float y = reader.nextFloat();


                    // l adds its offsets to the current point: from (10,10), l 5 -2 ends at
                    // (15,8).
                    if (n == (int) 'l') {

                        path.rLineTo(x, y);


                        pto_x += x;
                        pto_y += y;
                    } else {
                        path.lineTo(x, y);


                        pto_x = x;
                        pto_y = y;


                    }


                    break;

                }


                // For 'm', the subpath start is set to the new current point.
                case 77:
                case 109: {
                    final float x = reader.nextFloat();
                    final float y = reader.nextFloat();


                    if (n == (int) 'm') {
                        path.rMoveTo(x, y);

                        pto_y += y;

                        mto_y = pto_y;
                        mto_x = pto_x + x;


                        pto_x += x;
                    } else {

                        path.moveTo(x, y);

                        pto_y = y;

                        mto_y = y;

                        pto_x = x;


                        mto_x = x;
                    }


                    break;

                }

                case 82:
                case 114: {

                    // A full circle: centre, radius, then a flag where 0 means counter-clockwise
                    // and anything else clockwise. The current point is left unchanged.
                    final float centerX = reader.nextFloat();
                    final float centerY = reader.nextFloat();
                    final float radius = reader.nextFloat();
                    final float sweepDirection = reader.nextFloat();

                    if ((int) sweepDirection == 0) {
                        path.addCircle(centerX, centerY, radius, Path.Direction.CCW);
                    } else {
                        path.addCircle(centerX, centerY, radius, Path.Direction.CW);
                    }


                    break;

                }


                case 83:
                case 115: {
                    final float x2 = reader.nextFloat();
                    final float y2 = reader.nextFloat();
                    final float x = reader.nextFloat();
                    final float y = reader.nextFloat();

                    if (n == 115) {
                        // The first control point reflects the stored one about the current point:
                        // with current point (10,10) and stored (5,5) it is (15,15). After a
                        // non-curve command the stored point equals the current point, so the
                        // reflection is the current point itself.
                        path.cubicTo(2 * pto_x - ldg_x, 2 * pto_y - ldg_y, pto_x + x2, pto_y + y2, pto_x + x, pto_y + y);


                        ldg_y = pto_y + y2;
                        ldg_x = pto_x + x2;

                        pto_x += x;
                        pto_y += y;


                    } else {
                        path.cubicTo(2 * pto_x - ldg_x, 2 * pto_y - ldg_y, x2, y2, x, y);


                        ldg_x = x2;
                        ldg_y = y2;
                        pto_x = x;
                        pto_y = y;


                    }


                    break;

                }

                case 86:
                case 118: {
                    final float y = reader.nextFloat();

                    if (n == 118) {
                        path.rLineTo(0, y);

                        pto_y += y;
                    } else {
                        path.lineTo(pto_x, y);


                        pto_y = y;


                    }

                    break;

                }

                case 65:
                case 97: {

                    final float rx = reader.nextFloat();
                    final float ry = reader.nextFloat();
                    final float rotation = reader.nextFloat();
                    final int fA = (int) reader.nextFloat();
                    final int fS = (int) reader.nextFloat();

                    final float x2 = reader.nextFloat();
                    final float y2 = reader.nextFloat();

                    // A zero radius draws a straight line to the end point. An end point equal to
                    // the current point draws nothing.
                    if (rx == 0f || ry == 0f) {
                        path.lineTo(x2, y2);
                    } else {
                        if (x2 != pto_x || y2 != pto_y) {

                            float absRx = Math.abs(rx);
                            float absRy = Math.abs(ry);

                            // The rotation is in degrees. The half difference between the current
                            // point and the end point is rotated into the ellipse's own axes as
                            // (nTX, nTY).
                            final float nInc = 3.14159265f * rotation / 180f;
                            final float nSin = (float) Math.sin(nInc);
                            final float nCos = (float) Math.cos(nInc);

                            final float nHalfDX = (pto_x - x2) / 2f;
                            final float nHalfDY = (pto_y - y2) / 2f;

                            final float nTX = nCos * nHalfDX + nSin * nHalfDY;
                            final float nTY = -nSin * nHalfDX + nCos * nHalfDY;

                            final float nTXT = nTX * nTX;
                            float nRXT = absRx * absRx;

                            final float nTYT = nTY * nTY;

                            float nRYT = absRy * absRy;

                            // nT above 1 means the radii cannot reach the end point. The 1.001
                            // factor leaves a margin: after scaling, the sum becomes 1/1.001, so
                            // the square root below never sees a negative value from rounding.
                            final float nT = (nTXT / nRXT + nTYT / nRYT) * 1.001f;

                            // radii too small to reach the end point are scaled up
                            if (nT > 1f) {
                                final float scale = (float) Math.sqrt(nT);
                                absRx = absRx * scale;
                                absRy = absRy * scale;
                                nRXT = absRx * absRx;
                                nRYT = absRy * absRy;
                            }

                            // Its sign is negative when the large-arc and sweep flags are equal,
                            // which picks one of the two possible centres. Example: from (0,0), A
                            // 5 5 0 0 1 8 0 gives nTX -4, nT about 0.64 (no scaling) and nD 0.75.
                            final float nD = (float) (Math.sqrt((nRXT * nRYT - nRXT * nTYT - nRYT * nTXT)
                                    / (nRYT * nTXT + nRXT * nTYT)) * (fA == fS ? -1 : 1));

                            final float nSX = nD * absRx * nTY / absRy;
                            final float nSY = -nD * absRy * nTX / absRx;

                            // The centre offset is rotated back and added to the midpoint of the
                            // end points. In the example, the midpoint (4,0) plus (0,3) gives the
                            // centre (4,3).
                            final float actSX = (pto_x + x2) / 2f + (nCos * nSX - nSin * nSY);
                            final float actSY = (pto_y + y2) / 2f + (nSin * nSX + nCos * nSY);

                            final float nU = (nTX - nSX) / absRx;
                            final float nV = (nTY - nSY) / absRy;

                            // In the example the start angle is 216.87 and the raw sweep is
                            // -253.74. Sweep flag 1 turns that into +106.26, ending at angle
                            // 323.13 on (8,0).
                            final float sa = vectorAngle(1f, 0f, nU, nV);
                            float fa = vectorAngle(nU, nV, (-nTX - nSX) / absRx, (-nTY - nSY) / absRy);
                            if (fS == 0 && fa > 0f) {
                                fa -= 360f;
                            } else if (fS != 0 && fa < 0f) {
                                fa += 360f;
                            }

                            // A rotation that is a multiple of 360 draws on the axis-aligned oval
                            // around the centre. In the example that is the rect (-1,-2,9,8).
                            if (rotation % 360f == 0f) {
                                tmpRect.set(actSX - absRx, actSY - absRy, absRx + actSX, absRy + actSY);
                                path.arcTo(tmpRect, sa, fa);
                            } else {

                                // The whole path so far is moved into the ellipse's frame by the
                                // inverse of rotate-then-translate. The arc is added on an
                                // origin-centred oval, and the path is moved back, so earlier
                                // segments return to where they were and only the arc comes out
                                // rotated.
                                tmpRect.set(-absRx, -absRy, absRx, absRy);
                                tmpMatrix.reset();
                                tmpMatrix.postRotate(rotation);
                                tmpMatrix.postTranslate(actSX, actSY);
                                tmpMatrix.invert(tmpInverseMatrix);
                                path.transform(tmpInverseMatrix);

                                path.arcTo(tmpRect, sa, fa);

                                path.transform(tmpMatrix);
                            }
                        }
                    }

                    // The end point becomes the current point for every arc, whether drawn or not.
                    pto_x = x2;
                    pto_y = y2;

                    break;

                }


                case 72:
                case 104: {
                    final float x = reader.nextFloat();

                    if (n == 104) {
                        path.rLineTo(x, 0);

                        pto_x += x;
                    } else {
                        path.lineTo(x, pto_y);


                        pto_x = x;


                    }


                    break;

                }


            }


            // curves keep their last control point for a following smooth curve
            if (n != (int) 'C' && n != (int) 'c' && n != (int) 'S' && n != (int) 's') {
                ldg_y = pto_y;
                ldg_x = pto_x;
            }


            reader.skipSeparators();


        }

        return path;
    }

    /**
     * x and y are passed to atan2 in swapped order, so each term is 90 degrees minus the usual
     * angle of its vector, and the difference is the angle turning from u to v. The float % keeps
     * the sign, giving a value between -360 and 360.
     */
    private static float vectorAngle(float ux, float uy, float vx, float vy) {
        double dblA = Math.atan2(ux, uy);
        double dblB = Math.atan2(vx, vy);
        return (float) Math.toDegrees(dblA - dblB) % 360;
    }

}
