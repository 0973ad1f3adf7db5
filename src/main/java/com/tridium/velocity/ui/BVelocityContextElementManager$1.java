package com.tridium.velocity.ui;

/**
 * Helper holding a reference to the enclosing BVelocityContextElementManager.
 */
final class BVelocityContextElementManager$1 {

  /**
   * The enclosing manager, fixed at construction.
   */
  final BVelocityContextElementManager manager;

  BVelocityContextElementManager$1(BVelocityContextElementManager manager) {
    this.manager = manager;
  }
}
