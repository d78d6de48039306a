/*
 * Gives a float point and a double point one interface for reading and moving a point. Equality
 * and hashing work on the double values, so a FloatPoint and a DoublePoint at the same spot
 * compare equal. AffineMatrix.transform works through this interface.
 */
package app.geometry;

public abstract class Point2D implements Cloneable {

	public abstract double getX();
	
	public abstract double getY();

	public abstract void setLocation(double x, double y);
		
    @Override
    public int hashCode() {
        long xBits = Double.doubleToLongBits(getX());
        long yBits = Double.doubleToLongBits(getY());
        // Folds the upper and lower halves of each coordinate's bits into the hash; (0, 0) gives
        // (31 + 0) · 31 + 0 = 961.
        return (1 * 31 + (int) (xBits ^ (xBits >>> 32))) * 31 + (int) (yBits ^ (yBits >>> 32));
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Point2D) {
            Point2D p2d = (Point2D) obj;
            return (getX() == p2d.getX()) && (getY() == p2d.getY());
        }
        return false;
    }
	
	public static final class FloatPoint extends Point2D {

		public float x;

		public float y;

		public FloatPoint() {
		}
		
		public FloatPoint(float x, float y) {
			super();
			this.x = x;
			this.y = y;
		}

		@Override
		public final double getX() {
			return x;
		}

		@Override
		public final double getY() {
			return y;
		}

		@Override
		public final void setLocation(double x, double y) {
			// Narrows to float, so precision beyond float is lost.
			this.x = (float) x;
			this.y = (float) y;
		}

		@Override
		public final String toString() {
			return FloatPoint.class.getName() + "[x=" + x + ",y=" + y + "]";
		}
	}
	
	public static final class DoublePoint extends Point2D {

		/**
		 * A DoublePoint starts at (0, 0), since it has only the implicit constructor.
		 */
		public double x;

		public double y;

		@Override
		public final double getX() {
			return x;
		}

		@Override
		public final double getY() {
			return y;
		}

		@Override
		public final void setLocation(double x, double y) {
			this.x = x;
			this.y = y;
		}
		
		@Override
		public final String toString() {
			return DoublePoint.class.getName() + "[x=" + x + ",y=" + y + "]";
		}
	}
}
