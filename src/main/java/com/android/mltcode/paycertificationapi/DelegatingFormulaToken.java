/*
 * A unary formula token whose operand is its first child. emitTokens supplies that operand by
 * popping it off the parse stack, so it must run before any other method here. Each call that
 * takes numeric arguments is passed to the operand unchanged. For text, the subclass prefix is
 * written before the operand. For bytes, the subclass trailer's code is written after the
 * operand's bytes.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Stack;

import jxl.biff.formula.O0aoO;

public abstract class DelegatingFormulaToken extends FormulaContainer implements ReadableRecord {
   @Override
   public int read(byte[] data, int pos) {
      // Returns zero whatever data and pos are given.
      return 0;
   }

   @Override
   public void LLL0() {
      O0aoO operand = (O0aoO)this.getChildren()[0];
      operand.LLL0();
   }

   @Override
   public void LalLooO0O(int first, int second, boolean flag) {
      O0aoO operand = (O0aoO)this.getChildren()[0];
      operand.LalLooO0O(first, second, flag);
   }

   @Override
   public void OLlOOa(int first, int second) {
      O0aoO operand = (O0aoO)this.getChildren()[0];
      operand.OLlOOa(first, second);
   }

   public abstract String getPrefix();

   @Override
   public void OaO(StringBuffer buffer) {
      O0aoO[] operands = this.getChildren();
      buffer.append(this.getPrefix());
      operands[0].OaO(buffer);
   }

   @Override
   public void Ol(int first, int second, boolean flag) {
      O0aoO operand = (O0aoO)this.getChildren()[0];
      operand.Ol(first, second, flag);
   }

   public abstract Token getTrailer();

   // Operand bytes followed by this token's code
   @Override
   public byte[] aLaOoLoao() {
      O0aoO operand = (O0aoO)this.getChildren()[0];
      byte[] operandBytes = operand.aLaOoLoao();
      byte[] result = new byte[operandBytes.length + 1];
      System.arraycopy(operandBytes, 0, result, 0, operandBytes.length);
      // The trailer code fills the one extra slot. E.g. a 3-byte operand encoding gives a 4-byte
      // result with the code at index 3.
      result[operandBytes.length] = this.getTrailer().getCode();
      return result;
   }

   @Override
   public void emitTokens(Stack stack) {
      // Takes exactly one operand from the top of the stack, so the stack must not be empty when
      // this is called.
      this.addChild((O0aoO)stack.pop());
   }

   @Override
   public void oa(int first, int second, boolean flag) {
      O0aoO operand = (O0aoO)this.getChildren()[0];
      operand.oa(first, second, flag);
   }

   @Override
   public void oaooOol(int first, int second, boolean flag) {
      O0aoO operand = (O0aoO)this.getChildren()[0];
      operand.oaooOol(first, second, flag);
   }
}
