package com.ralnomex.uilib.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Group 다이얼로그를 위한 리스트와 그에 해당하는 라벨명
 * 
 */
public class Group<T> {
	private final String m_strGroupName;
	private final List<T> m_aChildren;

    /**
     * 해당 라벨으로 그룹을 생성한다.
     * @param strGroupName 그룹 라벨명
     * @param aChildren 해당 라벨에 연결될 리스트업 객체
     */
	public Group(String strGroupName, List<T> aChildren) {
		this.m_strGroupName = strGroupName;
		// The given list is stored as is, so later changes by the caller show up in getChildren()
		// and the reverse.
		this.m_aChildren = aChildren;
	}
	
    /**
     * 해당 라벨으로 그룹을 생성한다.
     * @param strGroupName 그룹 라벨명
     */
	public Group(String strGroupName) {
		this.m_strGroupName = strGroupName;
		// Starts with an empty mutable list that callers fill through getChildren().
		this.m_aChildren = new ArrayList<T>();
	}
	
    /**
     * 해당 라벨명을 반환한다.
     *
     * @return 그룹 라벨명
     */
	public String getName() {
		return this.m_strGroupName;
	}
	
    /**
     * 해당 라벨명에 연결된 리스트업 객체를 반환한다.
     * @return 그룹 라벨명에 연결될 리스트업 객체
     */
	public List<T> getChildren() {
		return this.m_aChildren;
	}
}
