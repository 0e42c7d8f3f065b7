/*
 * Direction in which the montage joins its images: horizontally or vertically.
 */
package com.client.clientpintu03.changtu;

public enum MontageOrientation
{
	/**
	 * 横向拼接
	 */
	HORIZONTION,
	/**
	 * 纵向拼接
	 */
	VERTICAL
}
