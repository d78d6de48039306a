/*
 * Holds a 2D affine transform as six doubles, maps points with it, composes it with another, and
 * classifies it by bit flags. A point (x, y) goes to (scaleX·x + shearX·y + translateX, shearY·x +
 * scaleY·y + translateY). The type field keeps the flags once they are set; the constructors that
 * take arbitrary values, and concatenate, set it to TYPE_UNKNOWN, and getType then derives the
 * flags from the numbers on each call.
 */
package app.geometry;

import java.io.Serializable;

import com.itextpdf.awt.geom.misc.HashCode;

// an approximation of java.awt.geom.AffineTransform
public final class AffineMatrix implements Cloneable, Serializable {

	public double scaleX, shearY, shearX, scaleY, translateX, translateY;

	/**
	 * TYPE_UNKNOWN here means getType must derive the flags from the six values.
	 */
	public transient int type;

	/**
	 * Every flag except IDENTITY and UNKNOWN is a distinct bit, so getType can OR them together.
	 */
	public static final int
			TYPE_IDENTITY = 0,
			TYPE_TRANSLATION = 1,
			TYPE_UNIFORM_SCALE = 2,
			TYPE_GENERAL_SCALE = 4,
			TYPE_QUADRANT_ROTATION = 8,
			TYPE_GENERAL_ROTATION = 16,
			TYPE_GENERAL_TRANSFORM = 32,
			TYPE_FLIP = 64,
			TYPE_UNKNOWN = -1;

	public AffineMatrix() {
		type = TYPE_IDENTITY;
		scaleY = scaleX = 1.;
	}

	/**
	 * Arguments come column by column: the first column (m00, m10), the second (m01, m11), then
	 * the translation (m02, m12).
	 */
	public AffineMatrix(double m00, double m10, double m01, double m11, double m02, double m12) {
		type = TYPE_UNKNOWN;
		scaleX = m00;
		shearY = m10;
		shearX = m01;
		scaleY = m11;
		translateX = m02;
		translateY = m12;
	}

	public AffineMatrix(float dx, float dy) {
		type = TYPE_UNKNOWN;
		scaleY = scaleX = 1.f;
		shearX = shearY = 0.f;
		translateX = dx;
		translateY = dy;
	}

	public AffineMatrix(AffineMatrix m1) {
		type = m1.type;
		scaleX = m1.scaleX;
		shearY = m1.shearY;
		shearX = m1.shearX;
		scaleY = m1.scaleY;
		translateX = m1.translateX;
		translateY = m1.translateY;
	}

	// computes the type flags when they are not known; the result is not cached
	public int getType() {

		if (type != TYPE_UNKNOWN)
			return type;

		final double l;
		var type = 0;

		// Columns that are not perpendicular mean a skew, which is reported alone: scaleX 1,
		// shearX 1, shearY 0, scaleY 1 gives 1·1 + 0·1 = 1, so TYPE_GENERAL_TRANSFORM.
		if (scaleX * shearX + shearY * scaleY != 0.) {
			type |= TYPE_GENERAL_TRANSFORM;
			return type;
		}

		if (translateX != 0. || translateY != 0.) {
			type |= TYPE_TRANSLATION;
		} else if (scaleX == 1. && scaleY == 1. && shearX == 0. && shearY == 0.) {
			return TYPE_IDENTITY;
		}

		// A negative determinant means the transform mirrors; scaleX -1 with scaleY 1 gives -1.
		if (scaleX * scaleY - shearX * shearY < 0.) {
			type |= TYPE_FLIP;
		}

		// Equal squared column lengths mean uniform scaling; scaleX = scaleY = 2 gives 4 and 4,
		// which is not 1, so TYPE_UNIFORM_SCALE.
		l = scaleX * scaleX + shearY * shearY;
		if (l != shearX * shearX + scaleY * scaleY) {
			type |= TYPE_GENERAL_SCALE;
		} else if (l != 1.) {
			type |= TYPE_UNIFORM_SCALE;
		}

		// A 90-degree turn (scaleX 0, scaleY 0, shearY 1, shearX -1) has perpendicular unit
		// columns, determinant 1 and no translation, so the result is TYPE_QUADRANT_ROTATION
		// alone.
		if ((scaleX == 0. && scaleY == 0.) || (shearY == 0. && shearX == 0. && (scaleX < 0. || scaleY < 0.))) {
			type |= TYPE_QUADRANT_ROTATION;
		} else if (shearX != 0. || shearY != 0.)
			type |= TYPE_GENERAL_ROTATION;
		return type;
	}

	/**
	 * Sets this to this × Tx, so Tx acts on a point first: if this translates by (5, 0) and Tx
	 * scales by 2, the result has scaleX 2 and translateX 5, and (1, 0) maps to (7, 0).
	 */
	public void concatenate(AffineMatrix Tx) {

		double m0, m10, m11, m01, m02, m12;
		double t0, t10, t11, t01, t02, t12;

		m0 = scaleX;
		m01 = shearX;
		m02 = translateX;
		m10 = shearY;
		m11 = scaleY;
		m12 = translateY;

		t0 = Tx.scaleX;
		t01 = Tx.shearX;
		t02 = Tx.translateX;
		t10 = Tx.shearY;
		t11 = Tx.scaleY;
		t12 = Tx.translateY;

		// All six sums use the old values copied above, so no field is overwritten until the
		// product is complete.
		AffineMatrix product = new AffineMatrix(t0 * m0 + t10 * m01,
				t0 * m10 + t10 * m11, t01 * m0 + t11 * m01, t01 * m10 + t11
				* m11, t02 * m0 + t12 * m01 + m02, t02 * m10 + t12 * m11 + m12);

		scaleX = product.scaleX;
		shearY = product.shearY;
		shearX = product.shearX;
		scaleY = product.scaleY;
		translateX = product.translateX;
		translateY = product.translateY;
		type = TYPE_UNKNOWN;
	}

	// transforms exactly four points
	public void transform(Point2D[] ptSrc, Point2D[] ptDst) {

		// ptSrc and ptDst need at least four slots; x and y are read before dst is set, so both
		// may be the same array.
		var i = 4;
		var p = 0;
		var q = 0;
		while (--i >= 0) {
			Point2D src = ptSrc[p++], dst;
			double x = src.getX();
			double y = src.getY();
			// An empty destination slot gets a DoublePoint for a DoublePoint source and a
			// FloatPoint otherwise; an existing point is updated in place.
			if ((dst = ptDst[q]) == null) {
				if (src instanceof Point2D.DoublePoint)
					dst = new Point2D.DoublePoint();
				else
					dst = new Point2D.FloatPoint();
			}
			dst.setLocation((double) (x * scaleX + y * shearX + translateX),
					(double) (x * shearY + y * scaleY + translateY));
			ptDst[q++] = dst;
		}
	}

	@Override
	public int hashCode() {
		var hash = new HashCode();
		hash.append(scaleX);
		hash.append(shearX);
		hash.append(translateX);
		hash.append(shearY);
		hash.append(scaleY);
		hash.append(translateY);
		return hash.hashCode();
	}

	@Override
	public Object clone() {
		try {
			// A shallow copy is complete here because every field is a primitive, and it keeps the
			// type flags too.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError();
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (obj instanceof AffineMatrix) {
			AffineMatrix other = (AffineMatrix) obj;
			// The type field is not compared, so a matrix with known flags equals one marked
			// TYPE_UNKNOWN.
			return (scaleX == other.scaleX && shearX == other.shearX
					&& translateX == other.translateX && shearY == other.shearY
					&& scaleY == other.scaleY && translateY == other.translateY);
		}
		return false;
	}

	// the transient type is not serialized, so a read matrix computes it again
	private void readObject(java.io.ObjectInputStream stream) throws java.io.IOException, ClassNotFoundException {
		stream.defaultReadObject();
		type = TYPE_UNKNOWN;
	}

	@Override
	public String toString() {
		return AffineMatrix.class.getName() + "[[" + scaleX + ", " + shearX + ", " + translateX
				+ "], [" + shearY + ", " + scaleY + ", " + translateY + "]]";
	}
}
