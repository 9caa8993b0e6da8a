/*
 * Keeps three values of independent types, each set once by the constructor; of is the same call
 * with type inference, and each getter returns its field as stored.
 */
package net.melnorel.help.tools;

/**
 * Three values held together; of builds one.
 */
public class MutableTriplet<A, B, C> {

    private A a;
    private B b;
    private C c;

    public MutableTriplet(A a, B b, C c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public static <A, B, C> MutableTriplet<A, B, C> of(A a, B b, C c) {
        return new MutableTriplet<>(a, b, c);
    }

    public A getA() {
        return this.a;
    }
    public B getB() {
        return this.b;
    }
    public C getC() {
        return this.c;
    }

}
