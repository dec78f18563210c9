/*
 * Serializable points gift entry: id, name, small and big images, int points, note, and receiver
 * name, phone and address.
 */
package com.ellavel.czj.entity;

public class ScoreGoodsBean extends BaseBean{
	
	private static final long serialVersionUID = 1L;
	public String giftId;
	public String name;
	public String smallImg;
	public String bigImg;
	public int points;
	public String note;
	public String receiver;
	public String receiverPhone;
	public String receiverAddr;

}
