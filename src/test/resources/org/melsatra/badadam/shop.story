Buying apples
Given a shop with 10 apples
When the customer takes 3
  And the customer takes 2
Then 5 apples are left

Given 5 apples in stock
Then 5 apples are left
