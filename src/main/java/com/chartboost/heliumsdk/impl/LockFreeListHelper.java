/*
 * Helpers for linked nodes and segments, where a CLOSED symbol in a next link marks the list as
 * closed.
 */
package com.chartboost.heliumsdk.impl;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class LockFreeListHelper {
	@NotNull
	private static final Symbol CLOSED = new Symbol("CLOSED");

	public static final Symbol getClosed() {
		return CLOSED;
	}

	@NotNull
	public static final <N extends Node<N>> N findTail(@NotNull N node) {
		N cur = node;

		while (true) {
			Object nextRef = Node.nextOf(cur);
			Symbol closed = getClosed();
			if (nextRef == closed) {
				return cur;
			}

			Node next = (Node) nextRef;
			// When next is null and the node is not a tail, the loop reads the same node again
			// until its link changes.
			if (next == null) {
				if (cur.isTail()) {
					return cur;
				}
			} else {
				cur = (N) next;
			}
		}
	}

	@NotNull
	public static final <S extends Segment<S>> Object findSegmentAtId(@NotNull S startFrom, long id, @NotNull Function2<? super Long, ? super S, ? extends S> createNewSegment) {
		S cur = startFrom;

		while (cur.id < id || cur.isRemoved()) {
			Object next = Node.nextOf(cur);
			if (next == getClosed()) {
				return Result2.of(CLOSED);
			}

			Segment it = (Segment) (Node) next;
			if (it == null) {
				// A missing successor is created with the current id plus one. If casNext fails,
				// the loop reads the link again instead of moving on.
				it = (Segment) createNewSegment.invoke(cur.id + 1L, cur);
				if (!cur.casNext(it)) {
					continue;
				}

				if (cur.isRemoved()) {
					cur.remove();
				}
			}

			cur = (S) it;
		}

		return Result2.of(cur);
	}
}
