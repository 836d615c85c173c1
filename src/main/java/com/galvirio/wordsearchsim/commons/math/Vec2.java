/*
 * A mutable 2D float vector. The instance methods change x and y in place and return nothing. The
 * static methods of the same names leave their arguments untouched and return a new Vec2.
 */
package com.galvirio.wordsearchsim.commons.math;

public class Vec2 {
	
	/**
	 * This is a shared object and x and y are public, so calling an in-place method on Right
	 * changes it for every user; copy it with the Vec2(Vec2) constructor first.
	 */
	public static final Vec2 Right = new Vec2(1, 0);
	
	public float x, y;
	
	public Vec2() {
		this(0, 0);
	}
	
	public Vec2(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	public Vec2(Vec2 other) {
		x = other.x;
		y = other.y;
	}
	
	public void add(Vec2 other) {
		x += other.x;
		y += other.y;
	}
	
	public void add(float ox, float oy) {
		x += ox;
		y += oy;
	}
	
	public void sub(Vec2 other) {
		x -= other.x;
		y -= other.y;
	}
	
	public void sub(float ox, float oy) {
		x -= ox;
		y -= oy;
	}
	
	public float dot(Vec2 other) {
		return x * other.x + y * other.y;
	}
	
	public float length() {
		return (float) Math.sqrt(x * x + y * y);
	}
	
	/**
	 * A zero vector has length 0, so both fields become NaN.
	 */
	public void normalize() {
		final float l = length();
		x /= l;
		y /= l;
	}
	
	public void set(float px, float py) {
		x = px;
		y = py;
	}
	
	public static Vec2 add(Vec2 a, Vec2 b) {
		return new Vec2(a.x + b.x, a.y + b.y);
	}
	
	public static Vec2 add(Vec2 a, float ox, float oy) {
		return new Vec2(a.x + ox, a.y + oy);
	}
	
	public static Vec2 sub(Vec2 a, Vec2 b) {
		return new Vec2(a.x - b.x, a.y - b.y);
	}
	
	public static Vec2 sub(Vec2 a, float ox, float oy) {
		return new Vec2(a.x - ox, a.y - oy);
	}
	
	public static Vec2 div(Vec2 a, float divisor) {
		return new Vec2(a.x / divisor, a.y / divisor);
	}
	
	public static Vec2 div(Vec2 a, Vec2 b) {
		return new Vec2(a.x / b.x, a.y / b.y);
	}
	
	public static Vec2 div(Vec2 a, float divX, float divY) {
		return new Vec2(a.x / divX, a.y / divY);
	}
	
	/**
	 * Rotates a minus b by 90 degrees counterclockwise and does not normalize it: a=(1,3) and
	 * b=(1,1) give the difference (0,2) and the result (-2,0).
	 */
	public static Vec2 normal(Vec2 a, Vec2 b) {
		return new Vec2(-(a.y - b.y), (a.x - b.x));
	}
	
	public static Vec2 normalize(Vec2 vec) {
		final float l = vec.length();
		return new Vec2(vec.x / l, vec.y / l);
	}
}
